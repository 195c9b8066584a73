package obsavo.qyxing.cn.modle;

/**
 * Response of POST /user/register.
 */
public class RegisterModle {

    private int code;

    public int getCode() {
        return code;
    }
}
