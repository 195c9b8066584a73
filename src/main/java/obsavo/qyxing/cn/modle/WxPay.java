/*
 * Carries the values of a WeChat Pay request, exposed through getters only. With no setters, the
 * private fields can be filled only through reflection.
 */
package obsavo.qyxing.cn.modle;

/**
 * WeChat Pay part of an order: the fields of the pay request.
 */
public class WxPay {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String pkg;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPkg() {
        return pkg;
    }

    /**
     * The signature is handed on exactly as received; nothing here computes or checks it.
     */
    public String getSign() {
        return sign;
    }
}
