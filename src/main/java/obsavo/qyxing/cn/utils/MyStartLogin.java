/*
 * Handles server result codes after a request. Code 104 clears the xUtils cookie store, shows a
 * not-logged-in toast and opens LoginActivity; other codes either do nothing or show a message.
 */
package obsavo.qyxing.cn.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import obsavo.qyxing.cn.activity.LoginActivity;

import org.xutils.http.cookie.DbCookieStore;

public class MyStartLogin {
    /**
     * 返回码为104（未登录）时清除cookie并跳转登录页
     *
     * @param context
     */
    public static void goLogin(Context context, int code) {
        // Only code 104 is acted on; every other code returns with no effect.
        if (code == 104) {
            // Clearing the stored cookies drops the old session, so requests made after this no
            // longer send it.
            DbCookieStore.INSTANCE.getCookies().clear();
            Toast.makeText(context, "用户未登陆，请先登陆", Toast.LENGTH_SHORT).show();
            // Starting an activity from a non-activity Context requires FLAG_ACTIVITY_NEW_TASK,
            // which is not set here, so callers pass an activity.
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * 返回码为104（未登录）时清除cookie并跳转登录页，否则提示msg
     *
     * @param context
     */
    public static void goLoginOrShowMsg(Context context, int code, String msg) {
        if (code == 104) {
            DbCookieStore.INSTANCE.getCookies().clear();
            Toast.makeText(context, "用户未登陆，请先登陆", Toast.LENGTH_SHORT).show();
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            // A null or empty msg is replaced by a fixed busy-network text, so the toast is never
            // blank.
            if (TextUtils.isEmpty(msg)) {
                msg = "网络繁忙，请等一等";
            }
            Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
        }
    }
}
