// Part of the stand-in for the app's backend (which can't be had here): coin top-up orders (1 yuan = 10 coins).
package stubserver;

import stubserver.Store.Order;
import stubserver.Store.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import static stubserver.Server.*;

class OrderApi {
    /** Body as OrderModel: payType 1 Alipay, 2 WeChat; realPrice in fen. Answers the order with what the payment SDK needs. */
    static Object add(Req r) {
        User me = r.me();
        long price = r.has("realPrice") ? r.json().get("realPrice").getAsLong() : 0;
        int payType = r.i("payType", 0);
        if (price <= 0 || payType != 1 && payType != 2) {
            throw new Fail(1, price <= 0 ? "充值金额不正确" : "不支持的支付方式");
        }
        Order o = new Order();
        o.id = ++store.orderSeq;
        o.cTime = new Date();
        o.mid = new SimpleDateFormat("yyyyMMddHHmmss").format(o.cTime) + String.format("%04d", o.id);
        o.uid = me.id;
        o.payType = payType;
        o.realPrice = price;
        o.coins = price / 10;
        o.allcoins = me.coins + o.coins;
        String sign = UUID.randomUUID().toString().replace("-", "");
        if (payType == 1) {
            o.alipay = new HashMap<>();
            o.alipay.put("sign", "out_trade_no=" + o.mid + "&total_amount=" + String.format("%.2f", price / 100.0) + "&subject=秀币充值&sign=" + sign);
        } else {
            o.wxpay = new HashMap<>();
            String[] kv = {"appid", "stubserver", "partnerid", "stubserver", "prepayid", o.mid, "noncestr", sign.substring(0, 16),
                    "timestamp", String.valueOf(o.cTime.getTime() / 1000), "pkg", "Sign=WXPay", "sign", sign};
            for (int i = 0; i < kv.length; i += 2) {
                o.wxpay.put(kv[i], kv[i + 1]);
            }
        }
        store.orders.add(o);
        return ok("msg", "下单成功", "data", o);
    }

    /** Credits a paid order's coins once; answers the balance. */
    static Object validate(Req r) {
        User me = r.me();
        Order o = store.orders.stream().filter(x -> x.mid.equals(r.var(0)) && x.uid == me.id).findFirst().orElse(null);
        if (o == null || !o.paid) {
            throw new Fail(1, o == null ? "订单不存在" : "订单未支付");
        }
        if (o.paystate == 0) {
            o.paystate = 1;
            me.coins += o.coins;
        }
        return ok("data", me.coins);
    }
}
