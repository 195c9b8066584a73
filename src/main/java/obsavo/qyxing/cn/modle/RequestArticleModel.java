package obsavo.qyxing.cn.modle;

/**
 * Paging request body: page size, lastId cursor and page counter.
 */
public class RequestArticleModel {

    private int size;
    private int lastId;
    private int current;

    public void setSize(int size) {
        this.size = size;
    }

    public void setLastId(int lastId) {
        this.lastId = lastId;
    }

    public void setCurrent(int current) {
        this.current = current;
    }
}
