/*
 * A fragment base class of helpers that share no state. The network probe reads the connectivity
 * service through the application-wide DemoApplication context. The title-bar helpers clear a
 * view's top margin only when the platform check passes. A background picker maps a stored index
 * to one of four colors. None of the helpers depends on lifecycle callbacks, so subclasses may
 * call them whenever their views exist.
 */
package obsavo.qyxing.cn.Base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.myApplication.DemoApplication;

public class BaseFragmentNet extends Fragment {


    public int getNetworkType() {
        // The context comes from DemoApplication rather than the fragment, so the probe does not
        // need an attached activity. The result is 0 for none or other, 1 for Wi-Fi and 2 for
        // mobile.
        ConnectivityManager manager = (ConnectivityManager) DemoApplication.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        int type = 0;
        if (info != null){
            if(info.getType() == ConnectivityManager.TYPE_WIFI){
                type = 1;
            }else if(info.getType() == ConnectivityManager.TYPE_MOBILE){
                type = 2;
            }
        }
        return type;
    }

    public void initTitleBar(LinearLayout titleLinearLayout) {
        // Below KITKAT (API 19) the top margin is forced to 0. On 19 and above the layout's own
        // margin is kept.
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
            // The cast requires the title view's parent to be a RelativeLayout, otherwise it
            // throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) titleLinearLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            titleLinearLayout.setLayoutParams(layoutParams);
        }
    }

    public void initTitleBarR(RelativeLayout titleRelativeLayout) {
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) titleRelativeLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            titleRelativeLayout.setLayoutParams(layoutParams);
        }
    }

    public void initTitleBarRNoMargin(RelativeLayout titleRelativeLayout) {
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.BASE){
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) titleRelativeLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            titleRelativeLayout.setLayoutParams(layoutParams);
        }
    }

    public void initTitleBarNoMargin(LinearLayout titleLinearLayout) {
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.BASE){
            // This variant casts to LinearLayout.LayoutParams, so the title view's parent must be
            // a LinearLayout.
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) titleLinearLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            titleLinearLayout.setLayoutParams(layoutParams);
        }
    }

    public void setBackGroundRL(RelativeLayout relativeLayout, int color) {
        // Same mapping as BaseFragment: 0 mainRed, 1 blue, 2 purple3, 3 green. Indexes outside 0
        // to 3 throw.
        int[] drawable = new int[]{R.color.mainRed,R.color.blue,R.color.purple3,R.color.green};
        relativeLayout.setBackgroundResource(drawable[color]);
    }
}
