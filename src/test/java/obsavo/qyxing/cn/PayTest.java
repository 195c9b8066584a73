/*
 * Drives the coin top-up in PayActivity against the stub server, with Alipay and WeChat answers
 * set through the static fields PayTask.resultStatus and WXAPIFactory.payErrCode, which tearDown
 * resets. pay() types the amount, picks a method and presses pay. It then waits until the server
 * records a new order and sets that order's paid flag before the app's main looper runs. WeChat
 * answers reach the app through WXPayEntryActivity, built from the intent PayActivity started.
 * Server.store is read and changed only under the Server lock.
 */
package obsavo.qyxing.cn;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import obsavo.qyxing.cn.activity.PayActivity;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;
import obsavo.qyxing.cn.wxapi.WXPayEntryActivity;
import stubserver.Server;
import stubserver.Store.Order;
import stubserver.Store.User;

import static obsavo.qyxing.cn.Backend.awaitToast;
import static obsavo.qyxing.cn.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coin top-up: the order, Alipay and WeChat (both stand-ins answer unpaid) and the server's check
 * of the order. Only these tests make a payment succeed: PayTask.resultStatus "9000", the order's
 * paid flag, WXAPIFactory.payErrCode 0 (WeChat's answer, through WXPayEntryActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private User me;
    private ActivityController<PayActivity> controller;
    private PayActivity activity;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh user, so coins start at 0.
        String mobile = Backend.newUser(false);
        me = Server.store.byMobile(mobile);
        controller = Robolectric.buildActivity(PayActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
        PayTask.resultStatus = "6001";
        WXAPIFactory.payErrCode = -1;
    }

    /**
     * Types the amount, picks the pay type (0 = none picked) and presses pay; returns the order once the
     * server holds it, before the app has seen the answer (the main looper has not run since).
     */
    private Order pay(String money, int payTypeId, boolean paid) throws Exception {
        type(activity, R.id.money_ev, money);
        if (payTypeId != 0) {
            activity.findViewById(payTypeId).performClick();
        }
        // Order count before the click. The loop below waits at most 500 × 20 ms = 10 s for it to
        // grow.
        int n = orders();
        // Cleared so that the latest toast belongs to this attempt.
        ShadowToast.reset();
        activity.findViewById(R.id.pay_btn).performClick();
        for (int i = 0; i < 500 && orders() == n; i++) {
            Thread.sleep(20);
        }
        synchronized (Server.class) {
            // Takes the newest order. If no order appeared within the wait, this is an earlier
            // order, or the call fails on an empty list.
            Order o = Server.store.orders.get(Server.store.orders.size() - 1);
            // Set before the main looper runs, so the app's check of the order sees this value.
            o.paid = paid;
            return o;
        }
    }

    private int orders() {
        synchronized (Server.class) {
            return Server.store.orders.size();
        }
    }

    /** Pays with WeChat (the default) and opens the screen that WeChat answers the payment to. */
    private Order payWithWeChat(String money, int errCode, boolean paid) throws Exception {
        WXAPIFactory.payErrCode = errCode;
        Order o = pay(money, 0, paid);
        Intent answer = Backend.assertStarted(activity, WXPayEntryActivity.class);
        // WXPayEntryActivity handles the answer and finishes itself during setup.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
        return o;
    }

    @Test
    public void alipayOrderIsCreatedAndTheUnpaidAnswerAddsNoCoins() throws Exception {
        Order o = pay("5", R.id.alipay_rl, false);
        assertEquals(me.id, o.uid);
        assertEquals(1, o.payType);
        // 5 entered gives realPrice 500 and 50 coins, that is 100 price units and 10 coins per
        // unit; 2 later gives 20 coins and 3 gives 300.
        assertEquals(500, o.realPrice);
        assertEquals(50, o.coins);
        awaitToast("支付失败");
        assertEquals(0, me.coins);
        assertEquals(0, o.paystate);
        assertEquals(0, SharedPreferencesUtil.getLong(context, "coins", 0));
    }

    @Test
    public void alipaySuccessIsCheckedWithTheServer() throws Exception {
        PayTask.resultStatus = "9000";
        // While "http" is refused, the 9000 answer still ends in 订单未支付, and no coins are added.
        Backend.refusing("http", () -> {
            pay("5", R.id.alipay_rl, false);
            awaitToast("订单未支付");
            return null;
        });
        assertEquals(0, me.coins);

        // Once the order is marked paid, the check credits 20 coins, sets paystate 1, stores the
        // coins locally and finishes the activity.
        Order o = pay("2", R.id.alipay_rl, true);
        awaitToast("支付成功,现在有20");
        assertEquals(20, me.coins);
        assertEquals(1, o.paystate);
        assertEquals(20, SharedPreferencesUtil.getLong(context, "coins", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weChatIsTheDefaultAndItsAnswersAreHandled() throws Exception {
        Order o = payWithWeChat("3", -1, false);
        assertEquals(2, o.payType);
        assertEquals(300, o.realPrice);
        // The WeChat prepayid is the order's mid.
        assertEquals(o.mid, o.wxpay.get("prepayid"));
        assertEquals("正常调起支付", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        awaitToast("支付失败");
        // errCode -1 reads as failure and -2 as cancel. 0 with an unpaid order still ends in
        // 订单未支付.
        payWithWeChat("3", -2, false);
        awaitToast("支付取消");
        payWithWeChat("3", 0, false);
        awaitToast("订单未支付");
        assertEquals(0, me.coins);
        assertEquals(0, SharedPreferencesUtil.getLong(context, "coins", 0));

        payWithWeChat("3", 0, true);
        awaitToast("支付成功,现在有30");
        assertEquals(30, SharedPreferencesUtil.getLong(context, "coins", 0));
    }

    @Test
    public void amountIsCheckedBeforeAnyOrder() throws Exception {
        // None of the checks below may create an order.
        int n = orders();
        activity.findViewById(R.id.pay_btn).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.money_ev, "0");
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        activity.findViewById(R.id.pay_btn).performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.money_ev, "12000");
        assertEquals("单次充值不能超过10000元", ShadowToast.getTextOfLatestToast());
        // An amount over 10000 makes the box show 9999, and the preview then shows 99990 coins at
        // 10 per unit.
        assertEquals("9999", ((TextView) activity.findViewById(R.id.money_ev)).getText().toString());
        assertEquals("当前：0\t\t充值后：99990", ((TextView) activity.findViewById(R.id.show_xiubitv)).getText().toString());
        assertEquals(n, orders());

        // Two additions followed by two subtractions bring the amount back to 10元.
        activity.findViewById(R.id.add_money).performClick();
        activity.findViewById(R.id.add_money).performClick();
        activity.findViewById(R.id.sub_money).performClick();
        activity.findViewById(R.id.sub_money).performClick();
        assertEquals("10元", ((TextView) activity.findViewById(R.id.text_money)).getText().toString());
    }

    @Test
    public void refusedOrderShowsTheServersMessage() throws Exception {
        synchronized (Server.class) {
            // With every session of this user removed, the server refuses the order. Its message
            // 用户未登陆 appears in the progress dialog.
            Server.store.sessions.values().removeIf(id -> id == me.id);
        }
        int n = orders();
        type(activity, R.id.money_ev, "1");
        activity.findViewById(R.id.pay_btn).performClick();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        Backend.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "用户未登陆".equals(shadowOf(dialog).getMessage());
        });
        // One second later the dialog has closed, and still no order exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        assertEquals(n, orders());
    }
}
