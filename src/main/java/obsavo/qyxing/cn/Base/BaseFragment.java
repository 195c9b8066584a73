/*
 * An abstract fragment base class in which subclasses build their layout in initView and fill it
 * in initData. onCreate caches the host activity in context. onCreateView hands layout building to
 * initView. initData then runs from onActivityCreated, after the view exists. It also offers a
 * connectivity probe and a background picker driven by a stored color index.
 */
package obsavo.qyxing.cn.Base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import obsavo.qyxing.cn.R;

public abstract class BaseFragment extends Fragment {


    /**
     * Assigned from getActivity() in onCreate, so it is still null before onCreate has run.
     */
    public Activity context;

     @Override
     public void onCreate(Bundle savedInstanceState) {


         super.onCreate(savedInstanceState);
         context=getActivity();
     }

     public  abstract  View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    private View view;
     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
          // Whatever the subclass returns becomes this fragment's root view and is also kept in
          // the private view field.
          view=initView(inflater,container,savedInstanceState);
         return view;
     }

    public abstract void initData();
    @Override
     public void onActivityCreated(Bundle savedInstanceState) {
          //填充数据，在界面初始化完全后调用，所以放在方法onActivityCreated里面
         initData();
         super.onActivityCreated(savedInstanceState);
     }

    /**
     * Result codes are 0 when there is no active network or it is neither Wi-Fi nor mobile, 1 for
     * Wi-Fi and 2 for mobile.
     */
    public int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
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

    public void setBackGroundRL(RelativeLayout relativeLayout, int color) {
        // color indexes this four-entry array and must be 0 to 3; for example, 1 picks
        // R.color.blue.
        int[] drawable = new int[]{R.color.mainRed,R.color.blue,R.color.purple3,R.color.green};
        relativeLayout.setBackgroundResource(drawable[color]);
    }

 }
