package obsavo.qyxing.cn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import obsavo.qyxing.cn.activity.LoginActivity;
import obsavo.qyxing.cn.activity.MainActivity;
import obsavo.qyxing.cn.activity.RegisterActivity;

import stubserver.Front;
import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the stub server on loopback, reached through the JVM's HTTP and HTTPS proxy settings
 * as the app's fixed server address (its certificate trusted through the JVM's trust store setting), and a wait that runs the main looper until an answer has arrived.
 */
public final class Backend {
    private static int port, refusedPort;
    private static String refused = "";

    public static synchronized void start() {
        if (port == 0) {
            port = Server.start(0);
        }
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(scheme.equals(refused) ? refusedPort : port));
        }
        System.setProperty("javax.net.ssl.trustStore", Front.keyStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", Front.PASSWORD);
    }

    /** Runs the job with the stub server refusing this scheme's requests ("http" or "https"). */
    public static void refusing(String scheme, Callable<?> job) throws Exception {
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        refusedPort = closed.getLocalPort();
        refused = scheme;
        start();
        try {
            job.call();
        } finally {
            refused = "";
            start();
        }
    }

    /**
     * Pulls the list down (start) or up (end) as a finished drag does: the list shows it is
     * refreshing and its listener is called. Returns the list.
     */
    @SuppressWarnings("unchecked")
    public static PullToRefreshListView pull(Activity activity, int id, boolean up) throws Exception {
        PullToRefreshListView view = (PullToRefreshListView) activity.findViewById(id);
        view.setRefreshing(false);
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> l = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(view);
        if (up) {
            l.onPullUpToRefresh(view);
        } else {
            l.onPullDownToRefresh(view);
        }
        return view;
    }

    /** Pulls the list (as pull does) while HTTPS is refused, and waits until its refresh has ended. */
    public static void pullRefused(Activity activity, int id, boolean up) throws Exception {
        refusing("https", () -> {
            PullToRefreshListView view = pull(activity, id, up);
            idleUntil(() -> !view.isRefreshing());
            return null;
        });
    }

    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /**
     * Waits for a toast with this text.
     */
    public static void awaitToast(final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Waits until the activity starts another one, and returns its Intent. Started Intents are
     * queued for the whole application: take each one a test causes.
     */
    public static Intent awaitStarted(final Activity activity) throws Exception {
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The list's own adapter, without the pull-to-refresh header and footer. */
    public static ListAdapter wrapped(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * Checks that the list was told of its adapter's last change: the row count it lays out and
     * hands out clicks by is the adapter's.
     */
    public static void assertTold(ListView list) {
        assertEquals(list.getAdapter().getCount(), list.getCount());
    }

    /** Sets the device's active network (null: offline) and returns the one it had. */
    public static NetworkInfo network(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(info);
        return before;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Registers through RegisterActivity, with the SMS code that the stub server logged.
     */
    public static void register(String mobile, String password, boolean company) throws Exception {
        start();
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        type(activity, R.id.register_user_name, mobile);
        activity.findViewById(R.id.get_sms_code_btn).performClick();
        awaitToast("发送成功");
        type(activity, R.id.input_et_sms_code_register, Server.smsCode(mobile));
        type(activity, R.id.register_et_pass_word, password);
        activity.findViewById(company ? R.id.company_radio_btn : R.id.self_radio_btn).performClick();
        activity.findViewById(R.id.register_btn_login).performClick();
        awaitToast("注册成功请登陆");
        assertStarted(activity, LoginActivity.class);
    }

    /**
     * Waits until the activity starts another one, and checks its class.
     */
    public static Intent assertStarted(Activity activity, Class<?> started) throws Exception {
        Intent intent = awaitStarted(activity);
        assertEquals(started.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Logs in through LoginActivity and returns the Intent it opens MainActivity with.
     */
    public static Intent login(String mobile, String password) throws Exception {
        start();
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, R.id.login_mobile, mobile);
        type(activity, R.id.login_password, password);
        activity.findViewById(R.id.login_btn).performClick();
        return assertStarted(activity, MainActivity.class);
    }

    /**
     * A new user, registered and logged in; returns the mobile.
     */
    public static String newUser(boolean company) throws Exception {
        String mobile = "139" + (10000000 + (int) (Math.random() * 89999999));
        register(mobile, "secret1", company);
        login(mobile, "secret1");
        return mobile;
    }
}
