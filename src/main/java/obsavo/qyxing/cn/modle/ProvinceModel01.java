/*
 * Groups a name with a list of CityModel01 entries and a boolean flag that starts false.
 */
package obsavo.qyxing.cn.modle;

import java.util.List;

public class ProvinceModel01{
	private String name;
	private List<CityModel01> listcity;
	private boolean flag=false;
	
	public ProvinceModel01(){}
	public ProvinceModel01(String name,List<CityModel01> listcity){
    	this.name=name;
    	this.listcity=listcity;
    }
	public boolean isFlag() {
		return flag;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<CityModel01> getListcity() {
		return listcity;
	}
	public void setListcity(List<CityModel01> listcity) {
		this.listcity = listcity;
	}
	/**
	 * Prints name and listcity but not flag; for the usual List types each city appears through
	 * CityModel01.toString.
	 */
	@Override
	public String toString() {
		return "ProvinceModel01 [name=" + name + ", listcity=" + listcity + "]";
	}
}
