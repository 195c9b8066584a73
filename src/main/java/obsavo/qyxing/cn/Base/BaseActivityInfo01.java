/*
 * Screens extend this activity to share small helpers rather than state: nothing is kept in
 * fields, and each helper reads the system service or the view it is given at call time. The login
 * screen sends the device id from here, and themed screens colour their background from the index
 * saved under "color".
 */
package obsavo.qyxing.cn.Base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import obsavo.qyxing.cn.R;

/**
 * Activity base with a network check, the device id and title-bar helpers, the twin of
 * BaseFragmentNet.
 */
public class BaseActivityInfo01 extends AppCompatActivity {

    /**
     * 0 for none or other, 1 for Wi-Fi, 2 for mobile.
     */
    public int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Stays 0 when there is no active network (getActiveNetworkInfo returns null) and for any
        // other type, such as Ethernet.
        int type = 0;
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = 1;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                type = 2;
            }
        }
        return type;
    }

    /**
     * The id this device is known by, sent as deviceId.
     */
    public String getImei() {
        // Returns Settings.Secure.ANDROID_ID, not a telephony IMEI, so no phone permission is
        // needed.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void initTitleBar(LinearLayout titleLinearLayout) {
        // Below API 19 the layout's top margin is removed, and from KitKat on it stays; the cast
        // needs the bar's parent to be a RelativeLayout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLinearLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            titleLinearLayout.setLayoutParams(layoutParams);
        }
    }

    public void initTitleBarR(RelativeLayout titleRelativeLayout) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleRelativeLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            titleRelativeLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * color 0 to 3: mainRed, blue, purple3, green.
     */
    public void setBackGroundRL(RelativeLayout relativeLayout, int color) {
        int[] drawable = new int[]{R.color.mainRed, R.color.blue, R.color.purple3, R.color.green};
        // An index outside 0..3 throws ArrayIndexOutOfBoundsException, so callers must pass a
        // stored theme index.
        relativeLayout.setBackgroundResource(drawable[color]);
    }
}
