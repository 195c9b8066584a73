/*
 * Sets up the application process: it enables multidex before any other work, then publishes
 * static references to itself. Next it starts the xUtils framework, opens the "jrxc.db" database
 * through it, and initialises the app helper, the red packet SDK and ShareSDK. The static fields
 * stay null until onCreate runs. A lazily built, cached set of circular image options is shared
 * through a static accessor.
 */
package obsavo.qyxing.cn.myApplication;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.sharesdk.framework.ShareSDK;

import com.easemob.redpacketsdk.RedPacket;
import com.hyphenate.easeui.recever.CallReceiver;

import java.net.CookieStore;
import java.util.Iterator;
import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.ui.DemoHelper;

import org.xutils.DbManager;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class DemoApplication extends MultiDexApplication {

    /**
     * applicationContext is assigned in onCreate and is null before it runs.
     */
    public static Context applicationContext;
    private static DemoApplication instance;
    public static CookieStore cookieStore = null;
    private CallReceiver callReceiver;
    public DbManager dbManager;
    public DbManager.DaoConfig daoConfig;


    ImageOptions imageOptions;

    /**
     * Synchronized on the class, so concurrent first calls build the options only once. Later
     * calls return the same cached object, which crops images to a circle, fades them in, uses the
     * memory cache, skips GIFs and shows R.drawable.wode when loading fails.
     */
    public synchronized static ImageOptions getImageOptions(DemoApplication demoApplication) {
        if (demoApplication.imageOptions == null) {
            demoApplication.imageOptions = new ImageOptions.Builder()
                    .setCircular(true)
                    .setFadeIn(true)
                    .setUseMemCache(true)
                    .setIgnoreGif(true)
                    .setFailureDrawableId(R.drawable.wode)
                    .build();
        }
        return demoApplication.imageOptions;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs in attachBaseContext, before onCreate. Classes in secondary dex files must be
        // installed before any code that loads them runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The static references are set first, so the initialisers below and any code they trigger
        // can already read them.
        instance = this;
        applicationContext = this;
        // xUtils must be initialised before x.getDb is called.
        x.Ext.init(this);

        daoConfig = new DbManager.DaoConfig();
        daoConfig.setAllowTransaction(true);
        daoConfig.setDbName("jrxc.db");
        // The database is declared at version 1. Raising this number makes xUtils call onUpgrade
        // with the old and new versions.
        daoConfig.setDbVersion(1);
        daoConfig.setDbUpgradeListener(new DbManager.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

            }
        });
        dbManager = x.getDb(daoConfig);

        DemoHelper.getInstance().init(applicationContext);
        RedPacket.getInstance().initContext(applicationContext);
        RedPacket.getInstance().setDebugMode(true);
        ShareSDK.initSDK(applicationContext);


        // The current process id is resolved to a process name by scanning the running processes.
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(pid);
        // 检查当前进程名是否为包名（即是否运行在主进程）

        if (processAppName != null && !processAppName.equalsIgnoreCase(applicationContext.getPackageName())) {

        }


    }


    /**
     * Walks the running app processes and returns the name of the first entry whose pid matches.
     * It returns null when no entry matches.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List processes = am.getRunningAppProcesses();
        Iterator iterator = processes.iterator();
        this.getPackageManager();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (iterator.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;


    }


    /**
     * Returns null if called before onCreate has run.
     */
    public static DemoApplication getInstance() {
        return instance;
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }


}
