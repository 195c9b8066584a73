// Stand-in for the Alipay SDK's payment task (the real SDK can't be had here).
package com.alipay.sdk.app;

import android.app.Activity;

/** Paying is unavailable here: every payment answers unpaid (6001). */
public class PayTask {
    /** The status pay() reports; only tests change it. */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + resultStatus + "};memo={支付不可用};result={}";
    }
}
