package obsavo.qyxing.cn.modle;

/**
 * EventBus payload: the category child that was picked.
 */
public class EventResultModel {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
