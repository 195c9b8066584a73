/*
 * Hosts a chat screen made of two fragments: a HeaderInfoFragment given a title and the logged-in
 * user's absId, and a ChatRoomFragment given the launch intent's extras. initView reads the
 * intent: for chatType 3 with discuss 1 it shows red and blue vote counts and the passed userName
 * as title. For other chat types it hides the vote area and, when a network is available, fetches
 * the peer's profile to title the screen with a nickname, mobile number or id. Votes go through
 * addBring, which allows one successful vote per activity instance via isBring, bumps the shown
 * counter and posts both counts on EventBus.
 */
package obsavo.qyxing.cn.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hyphenate.util.EasyUtils;

import de.greenrobot.event.EventBus;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.fragment.ChatRoomFragment;
import obsavo.qyxing.cn.fragment.HeaderInfoFragment;
import obsavo.qyxing.cn.modle.EventModel;
import obsavo.qyxing.cn.modle.RespondCodeModle;
import obsavo.qyxing.cn.modle.UserInfo;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.runtimepermissions.PermissionsManager;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 聊天页面
 *
 */
public class ChatActivity extends obsavo.qyxing.cn.chatRoom.BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate and cleared in onDestroy, so code reading it gets null once this screen is
     * destroyed.
     */
    public static ChatActivity activityInstance;
    private ChatRoomFragment chatFragment;
    private HeaderInfoFragment headerInfoFragment;
    private Button backBtn;
    private TextView titleTv;
    private Button redBtn, blueBtn;
    private RelativeLayout pointRl;
    private RelativeLayout setBackground;
    String toChatUsername;
    private TextView redTv, blueTv;
    /**
     * Filled from intent extras only in the debate-group case; otherwise both stay 0.
     */
    private int bludNum,redNum;
    /**
     * Held per instance and not saved anywhere, so a newly created ChatActivity starts at false
     * again.
     */
    private boolean isBring = false;//是否助威
    private int articleId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room01);
        activityInstance = this;
        initView();
        initData();
        setData();
        setListener();
    }

    /**
     * 设置状态栏透明
     * @param activity  Activity
     * @param on 是否透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the @TargetApi(Build.VERSION_CODES.KITKAT).
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // OR sets just the translucent-status bit and AND NOT clears just that bit; all other
        // window flags are kept.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void initView() {
        setBackground = (RelativeLayout) findViewById(R.id.background_rl);
        int color = SharedPreferencesUtil.getInt(this, "color", 0);
        setBackGroundRL(setBackground,color);
        LinearLayout ll = (LinearLayout) findViewById(R.id.margin_top);
        // Below KitKat (API 19) the margin_top layout is set GONE and takes no space; from API 19
        // on it keeps its layout visibility.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            ll.setVisibility(View.GONE);
        }
        //聊天人或群id
        int chatType = 0;
        Intent intent = getIntent();
         // Defaults to 1 when the extra is missing, so only an explicit 3 takes the group path.
         chatType = intent.getIntExtra("chatType", 1);
         // toChatUsername is later compared in onNewIntent and used as the fallback title in
         // getUserName.
         toChatUsername = intent.getExtras().getString("userId");
        backBtn = (Button) findViewById(R.id.pay_activity_back_btn);
        backBtn.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.activity_title);
        redTv = (TextView) findViewById(R.id.rad_tv);
        blueTv = (TextView) findViewById(R.id.blue_tv);
        redBtn = (Button) findViewById(R.id.red_btn);//红
        blueBtn = (Button) findViewById(R.id.blue_btn);//蓝
        redBtn.setOnClickListener(this);
        blueBtn.setOnClickListener(this);
        pointRl = (RelativeLayout) findViewById(R.id.view_point_rl);

        // If chatType is 3 but discuss is not 1, neither branch touches pointRl or the title, so
        // both keep their layout defaults and no profile request is made.
        if (chatType == 3) {//type==3为群聊天,群组属于辩论组时显示
            int discuss = 0;
            discuss = intent.getIntExtra("discuss", 0);
            articleId = intent.getIntExtra("articleId", 0);
            if (discuss == 1){
                bludNum = intent.getIntExtra("bludNum", 0);
                redNum = intent.getIntExtra("redNum", 0);
                redTv.setText(redNum + "");
                blueTv.setText(bludNum + "");
                pointRl.setVisibility(View.VISIBLE);
                titleTv.setText(intent.getStringExtra("userName"));
            }
        }else {
            pointRl.setVisibility(View.GONE);

          //请求用户昵称或者手机号码显示到界面
            //判断网络
            int networkType = getNetworkType();
            if (networkType != 0){
                getUserName(toChatUsername);
            }
        }

        headerInfoFragment = new HeaderInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title","聊天");
        String absId = "";
        // absId is sent only while "loginState" is true; otherwise the header fragment gets an
        // empty "userId".
        if (SharedPreferencesUtil.getBoolean(this,"loginState", false)){
            absId = SharedPreferencesUtil.getString(this,"absId", "");
        }
        bundle.putString("userId",absId);

        headerInfoFragment.setArguments(bundle);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.chat_room_header_contain, headerInfoFragment);
        ft.commit();

        chatFragment = new ChatRoomFragment();
        //pass parameters to chat fragment
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_room_fragment, chatFragment).commit();

        ImageView iv = (ImageView) findViewById(R.id.delete_iv);
        iv.setOnClickListener(this);
    }

    //修改红 蓝数字 大小
    private void setTextSizeM(int red,int bule){
        EventModel model = new EventModel();
        // Both flags are set to 1 and sent together with the current counts in a single event.
        model.setUpDataHome(1);//刷新首页红蓝辩论数量数据
        model.setUpdateRAndB(1);//修改红蓝辩论比例大小
        model.setRed(red);
        model.setBlue(bule);
        EventBus.getDefault().post(model);
    }
        /*
    * 获取网络状态
    * */
    public int getNetworkType(){
        // Returns 1 for Wi-Fi, 2 for mobile and 0 for no active network; a connected network of
        // any other type also yields 0, because the variable keeps its starting value.
        int netWorkType = 0;
        // 获取手机的连接服务管理器,这里是连接管理器类
        ConnectivityManager cm = (ConnectivityManager) this.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI){
                netWorkType = 1;

            }else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                netWorkType = 2;
            }
        }else {
            netWorkType = 0;
        }

        return netWorkType;
    }
    //聊天界面获取用户信息

    private void getUserName(final String userName) {
        //参数
        org.xutils.http.RequestParams params = new RequestParams(NetConfig.SELF_INFO + "/"+userName);
        //模式  请求方式
        x.http().get(params,new org.xutils.common.Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String result) {
                Gson gson = new GsonBuilder().setPrettyPrinting()
                        .disableHtmlEscaping()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                UserInfo userModel = gson.fromJson(result, UserInfo.class);
                // On code 0 the title is chosen in order: the nickname unless it is the empty
                // string, else the mobile number unless empty, else the id passed in; any other
                // code leaves the title unchanged.
                if (userModel.getCode() == 0){
                    if (!"".equals(userModel.getData().getNickname())){
                        titleTv.setText(userModel.getData().getNickname());
                    }else if (!"".equals(userModel.getData().getMobile())){
                        titleTv.setText(userModel.getData().getMobile());
                    }else {
                        titleTv.setText(userName);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele","聊天界面获取 用户信息 异常 ："+ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initData() {

    }
    private void setData() {

    }
    private void setListener() {
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 点击外部时，覆盖掉原来的单聊
        String userName = intent.getStringExtra("userId");
        // The same userId keeps this instance; a different one finishes it and starts the new
        // intent, so the screen is rebuilt for the new chat.
        if (toChatUsername.equals(userName))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the superclass handles back, the chat fragment is told too; if
        // EasyUtils.isSingleActivity reports true, MainActivity is started.
        chatFragment.onBackPressed();
        if (EasyUtils.isSingleActivity(this)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    public String getToChatUsername() {
        return toChatUsername;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results are passed on to the shared PermissionsManager instance.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
    }

    @Override
    public void onClick(View v) {
        if (v !=null){
            switch (v.getId()){
                case R.id.pay_activity_back_btn:
                    finish();
                    break;
                case R.id.delete_iv:
                    chatFragment.emptyHistory();
                    break;
                case R.id.red_btn:
                    // 1 stands for red and 2 for blue; upLoadingAddBring puts the value straight
                    // into the request URL.
                    addBring(1);
                    break;
                case R.id.blue_btn:
                    addBring(2);
                    break;
            }
        }
    }

    /**
     * 助威添加
     * */

    private void addBring(int i){
        // After a successful vote, further taps only show a toast and send no request.
        if (!isBring){
            upLoadingAddBring(i);
        }else {
            if (i == 1){
                Toast.makeText(this,"您已经支持红队一票啦",Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(this,"您已经支持蓝队一票啦",Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * 提交增加
     * */

    private void upLoadingAddBring(final int choice) {
       // The URL is ADD_COMMENT_G + articleId + "/" + choice; for example articleId 12 and the red
       // button give ADD_COMMENT_G + "12/1". articleId stays 0 outside the group path.
       RequestParams params = new RequestParams(NetConfig.ADD_COMMENT_G+articleId+"/"+choice);
        x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                RespondCodeModle modle = gson.fromJson(result, RespondCodeModle.class);
                if (modle.getCode() == 0){
                    // isBring changes only on code 0, so a failed or rejected request lets the
                    // user tap again.
                    isBring = true;
                    if (choice == 1){
                       // The vote is counted in redNum or bludNum too, so setTextSizeM gets the
                       // counts with it.
                       redTv.setText(++redNum+"");
                    }else if (choice == 2){
                       blueTv.setText(++bludNum+"");
                    }

                    // Both counts are sent, including the side that did not change.
                    setTextSizeM(redNum, bludNum);//红蓝队数量设置
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele","增加红蓝队 接口异常 ："+ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
