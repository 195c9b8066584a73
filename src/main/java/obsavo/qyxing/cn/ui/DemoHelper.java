package obsavo.qyxing.cn.ui;

import android.content.Context;

/**
 * The app's helper around the chat client: set up once at application start with the
 * application context.
 */
public class DemoHelper {
    private static DemoHelper instance;
    private Context appContext;

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public boolean init(Context context) {
        appContext = context;
        return true;
    }
}
