package obsavo.qyxing.cn.modle;

/**
 * Alipay part of an order: the signed order string.
 */
public class AliPay {

    private String sign;

    public String getSign() {
        return sign;
    }
}
