package obsavo.qyxing.cn.modle;

/**
 * Paging request body: page size and lastId cursor.
 */
public class RequestFriendsModel {

    private int size;
    private int lastId;

    public void setSize(int size) {
        this.size = size;
    }

    public void setLastId(int lastId) {
        this.lastId = lastId;
    }
}
