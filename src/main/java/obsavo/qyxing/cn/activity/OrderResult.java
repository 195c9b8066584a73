/*
 * Read-only holder of that reply: code, msg and the created OrderModel have getters and no
 * setters.
 */
package obsavo.qyxing.cn.activity;

import obsavo.qyxing.cn.modle.OrderModel;

/**
 * Response of POST /order/add: the created order.
 */
public class OrderResult {

    private int code;
    private String msg;
    private OrderModel data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public OrderModel getData() {
        return data;
    }
}
