/*
 * Holds a name with a list of area strings; the constructor keeps the passed list reference, and
 * toString prints both fields.
 */
package obsavo.qyxing.cn.modle;

import java.util.List;

public class CityModel01 {
    private String name;
    private List<String> listarea ;
	public CityModel01(String name, List<String> listarea) {
		super();
		this.name = name;
		this.listarea = listarea;
	}
    public List<String> getListarea() {
		return listarea;
	}
	public void setListarea(List<String> listarea) {
		this.listarea = listarea;
	}
	@Override
	public String toString() {
		return "CityModel01 [name=" + name + ", listarea=" + listarea + "]";
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * The no-arg constructor leaves name and listarea null until their setters run.
	 */
	public CityModel01(){
    	
    }
}
