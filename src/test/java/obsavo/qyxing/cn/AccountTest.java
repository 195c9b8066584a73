/*
 * Drives the register and login screens under Robolectric against a stub backend started before
 * each test. Tests type into fields, click buttons, then wait for toasts or started screens.
 * Results are checked in three places: toasts, the preferences read through SharedPreferencesUtil,
 * and the SMS codes the stub server records. Every test that uses a mobile number uses a different
 * one.
 */
package obsavo.qyxing.cn;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import obsavo.qyxing.cn.activity.LoginActivity;
import obsavo.qyxing.cn.activity.MainActivity;
import obsavo.qyxing.cn.activity.RegisterActivity;
import obsavo.qyxing.cn.utils.MyStartLogin;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;
import stubserver.Server;

import static obsavo.qyxing.cn.Backend.awaitToast;
import static obsavo.qyxing.cn.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register with the SMS code, log in to the main screen, and the account's error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The application context is used to read preferences and string resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test, so each one starts with the stub backend up.
        Backend.start();
    }

    @Test
    public void registerThenLogInReachesMainScreenAndStoresTheUser() throws Exception {
        Backend.refusing("http", () -> {
            Backend.register("13800000001", "secret1", true);
            Backend.login("13800000001", "secret1");
            return null;
        });
        // After login, the stored state must show a logged-in user with role 2, a positive user id
        // and a non-empty absId.
        assertTrue(SharedPreferencesUtil.getBoolean(context, "loginState", false));
        assertEquals(2, SharedPreferencesUtil.getInt(context, "userRole", 0));
        assertTrue(SharedPreferencesUtil.getInt(context, "userId", 0) > 0);
        assertTrue(SharedPreferencesUtil.getString(context, "absId", "").length() > 0);
        // MainActivity must set its static mainC to the instance that was just created.
        assertTrue(Robolectric.setupActivity(MainActivity.class) == MainActivity.mainC);
    }

    @Test
    public void smsCodeStartsTheCountdown() throws Exception {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        type(activity, R.id.register_user_name, "13800000002");
        // The button turning selected once the server answers is taken as the sign that the
        // countdown is running.
        activity.findViewById(R.id.get_sms_code_btn).performClick();
        awaitToast("发送成功");
        assertTrue(activity.findViewById(R.id.get_sms_code_btn).isSelected());
    }

    @Test
    public void registerRefusesWrongCodeAndKnownMobile() throws Exception {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        type(activity, R.id.register_user_name, "13800000003");
        activity.findViewById(R.id.get_sms_code_btn).performClick();
        awaitToast("发送成功");
        // Reads the code that the stub server issued for this number.
        String code = Server.smsCode("13800000003");
        // Picks a code that is sure to be wrong: 111111 if the real code is 000000, otherwise
        // 000000.
        type(activity, R.id.input_et_sms_code_register, code.equals("000000") ? "111111" : "000000");
        type(activity, R.id.register_et_pass_word, "secret1");
        activity.findViewById(R.id.register_btn_login).performClick();
        awaitToast("验证码错误");

        // Retries on the same screen with the real code; the password typed earlier is still in
        // its field.
        type(activity, R.id.input_et_sms_code_register, code);
        activity.findViewById(R.id.register_btn_login).performClick();
        awaitToast("注册成功请登陆");
        Backend.assertStarted(activity, LoginActivity.class);
        // The same fields are sent again, now for a number that is already registered.
        // Registration is refused, and then a new SMS request is refused as well.
        activity.findViewById(R.id.register_btn_login).performClick();
        awaitToast("手机号码已注册");
        activity.findViewById(R.id.get_sms_code_btn).performClick();
        awaitToast("该手机号已注册");
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        register.findViewById(R.id.get_sms_code_btn).performClick();
        // With no number, the toast is checked immediately without waiting, because no request is
        // sent.
        assertEquals(context.getString(R.string.User_name_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_user_name, "13800000004");
        register.findViewById(R.id.register_btn_login).performClick();
        // With a number but no code, registration is refused before anything is sent.
        assertEquals(context.getString(R.string.message_num), ShadowToast.getTextOfLatestToast());
        // No code is recorded for the number, which shows that no SMS request reached the stub
        // server.
        assertNull(Server.smsCode("13800000004"));

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.login_mobile, "13800000004");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals(context.getString(R.string.Password_cannot_be_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        // The account is created before the login screen opens.
        Backend.register("13800000005", "secret1", false);
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, R.id.login_mobile, "13800000005");
        type(activity, R.id.login_password, "wrong12");
        activity.findViewById(R.id.login_btn).performClick();
        // Waits for any toast, because the exact wording comes from the server.
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // No screen was started, so the login did not go through.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }

    @Test
    public void notLoggedInAnswerOpensLogin() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // goLogin with this code must start LoginActivity from the given activity.
        MyStartLogin.goLogin(activity, 104);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
