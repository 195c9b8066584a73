package obsavo.qyxing.cn.modle;

/**
 * Response carrying only a status code and a message.
 */
public class ResultModel {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
