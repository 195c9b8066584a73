package obsavo.qyxing.cn.modle;

/**
 * Response whose data is the user's coin balance.
 */
public class Result {

    private int code;
    private String msg;
    private long data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public long getData() {
        return data;
    }
}
