/*
 * Shows a user's profile header with a page carousel of head images and videos, a rotating notice
 * line, badge popups and shortcuts to other screens. onCreateView reads the user id and page title
 * from the arguments, and initView binds the views, builds the pager and starts two timers. init
 * then loads the profile from the local database cache for the logged-in user, or from the network
 * for anyone else, and setData fills the labels and rebuilds the pager's fragment list. The timers
 * post messages to the handler, which reloads the notice list every three minutes and rotates its
 * title every six seconds. An EventBus update event fetches the profile again and replaces the
 * cached copy.
 */
package obsavo.qyxing.cn.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import obsavo.qyxing.cn.Base.BaseFragmentNet;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.activity.ADXCompanyActivity;
import obsavo.qyxing.cn.activity.ArticleInfoActivity;
import obsavo.qyxing.cn.activity.LoginActivity;
import obsavo.qyxing.cn.activity.PlayVideoActivity;
import obsavo.qyxing.cn.activity.SearchActivity01;
import obsavo.qyxing.cn.activity.SettingActivity;
import obsavo.qyxing.cn.activity.ShowCompanyInfoActivity;
import obsavo.qyxing.cn.activity.ShowSelfInfoActivity;
import obsavo.qyxing.cn.adapter.MyFragmentViewPagerAdapter;
import obsavo.qyxing.cn.helper.User;
import obsavo.qyxing.cn.modle.ArticleModel;
import obsavo.qyxing.cn.modle.EventModel;
import obsavo.qyxing.cn.modle.RequestArticleModel;
import obsavo.qyxing.cn.modle.UserInfo;
import obsavo.qyxing.cn.modle.Video;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.userDefinedView.AutoDirectionalViewPager;
import obsavo.qyxing.cn.userDefinedView.Rotate3dAnimation;
import obsavo.qyxing.cn.utils.ColorUtils;
import obsavo.qyxing.cn.utils.MyGson;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;
import obsavo.qyxing.cn.utils.TimeUtils;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 用户信息
 */

public class HeaderInfoFragment extends BaseFragmentNet implements View.OnClickListener, View.OnTouchListener {

    /**
     * Id of the user whose profile is shown; "-1" or an empty string means no real user. It comes
     * from the arguments and is used by init, initData and headIconClickMethod.
     */
    private String shownUserId;
    /**
     * Title passed in the arguments. It decides whether the header collapses on a chat page,
     * whether the settings icon is visible, and what the settings click does.
     */
    private String pageTitle;



    /**
     * True while the full header is visible and the compact title bar is hidden. changeHeader
     * flips it, and initView's layout starts in the state that matches true.
     */
    private boolean isShowHead = true;
    GestureDetector mGesture;

    private AutoDirectionalViewPager viewPager;
    /**
     * Index of the last page selected in the pager, read by the wrap-around logic once scrolling
     * stops.
     */
    private int mPosition;
    private List<Fragment> fragments;
    private PlaceholderFragment placeholderFragment;
    private PlaceholderFragment placeholderFragment01;
    private ImageFragment imageFragment;
    private ImageFragment imageFragment01;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_header_info01, container, false);
        // Paired with unregister in onDestroyView, so a recreated view registers again.
        EventBus.getDefault().register(this);

        // The arguments must be non-null and hold "userId". Otherwise the equals call below
        // throws, and initView also needs "title" for its own equals call.
        Bundle bundle = getArguments();
        shownUserId = bundle.getString("userId");
        pageTitle = bundle.getString("title");

        // initView creates the fragments list and the adapter, so the fragments != null checks
        // below always pass once it has run.
        initView(view);

        // On the chat page the two top spacers are hidden, and handler message 2 calls
        // changeHeader after 500 ms, which collapses the header to the compact bar.
        if ("聊天".equals(pageTitle)){
            if (chatHeadLl != null && titleTopSpacer != null){
                titleTopSpacer.setVisibility(View.GONE);
                topSpacer.setVisibility(View.GONE);
            }
            handler.sendEmptyMessageDelayed(2,500);
        }
        // A real user makes the title clickable. The pager is emptied before init loads the
        // profile, so the old pages are not shown while data arrives.
        if (!shownUserId.equals("-1") && !"".equals(shownUserId)){
            title.setOnClickListener(this);
            if (fragments != null){
                fragments.clear();
                myFragmentViewPagerAdapter.notifyDataSetChanged();
            }

            init(shownUserId);
        } else {
            // Without a user the pager gets three identical placeholder image pages. With three
            // pages the wrap-around listener sends both position 0 and position 2 to position 1
            // (size 3 minus 2 is 1).
            if (fragments != null) {
                fragments.clear();
                myFragmentViewPagerAdapter.notifyDataSetChanged();

                ImageFragment imageFragment = new ImageFragment();
                ImageFragment imageFragment01 = new ImageFragment();

                // One Bundle is shared by all three placeholder fragments, holding a fixed image
                // string and the user id "-1".
                Bundle bundleIV = new Bundle();
                bundleIV.putString("imageUrl", "hehe");
                bundleIV.putString("userId", "-1");

                imageFragment.setArguments(bundleIV);
                imageFragment01.setArguments(bundleIV);

                ImageFragment imageFragment02 = new ImageFragment();
                imageFragment02.setArguments(bundleIV);

                fragments.add(imageFragment);
                fragments.add(imageFragment01);
                fragments.add(imageFragment02);

                myFragmentViewPagerAdapter.notifyDataSetChanged();
            }
        }


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Binds every view, installs click listeners, builds the pager over the shared fragments list
     * and starts the timers that drive the notice line. It must run before any of the loading
     * methods, because they write into these fields.
     */
    private void initView(View view) {
        LinearLayout titleLinearLayout = (LinearLayout) view.findViewById(R.id.main_activity_title_ll);
        initTitleBarNoMargin(titleLinearLayout);
        RelativeLayout titleRelLayout = (RelativeLayout) view.findViewById(R.id.title_main_head);
        initTitleBarRNoMargin(titleRelLayout);

        topSpacer = (LinearLayout) view.findViewById(R.id.margin_top);
        titleTopSpacer = (LinearLayout) view.findViewById(R.id.margin_top01);

        // Before KitKat both top spacers are removed, matching the smaller popup margins onClick
        // uses on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            topSpacer.setVisibility(View.GONE);
            titleTopSpacer.setVisibility(View.GONE);
        }


        viewPager = (AutoDirectionalViewPager) view.findViewById(R.id.main);
        // Later code clears and refills this same list object and then calls notifyDataSetChanged,
        // so the list is never replaced after the adapter is built over it.
        fragments = new ArrayList<>();

        //为viewPager填充数据
        myFragmentViewPagerAdapter =
                new MyFragmentViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(myFragmentViewPagerAdapter);

        // Together with the page layout built in setData, this listener makes the pager loop: the
        // first and last pages are copies, and reaching either one jumps silently to the real page
        // it copies.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //滚动停止后，停在首页则跳到倒数第二页
                if (state == 0){
                    Log.d("headerInfo", "mPosition : " + mPosition + " fragments的数量 ： " + fragments.size());
                    if (mPosition == 0){
                        // The false argument switches pages without a smooth scroll, so the jump
                        // is not seen as a second swipe.
                        viewPager.setCurrentItem(fragments.size() - 2, false);
                    } else if (mPosition == fragments.size() - 1){ //停在末页则跳到第二页
                        viewPager.setCurrentItem(1, false);
                    }

                    Log.d("headerInfo", "改后mPosition : " + viewPager.getCurrentItem() + " fragments的数量 ： " + fragments.size());
                }
            }
        });

        ImageView seIV = (ImageView) view.findViewById(R.id.search_iv);
        seIV.setOnClickListener(this);

        title = (TextView) view.findViewById(R.id.main_head_title);
        textId = (TextView) view.findViewById(R.id.main_user_id);
        huiyuan = (TextView) view.findViewById(R.id.main_user_huiyuan);
        xingZuo = (TextView) view.findViewById(R.id.main_user_member_vip);
        xiuAge = (TextView) view.findViewById(R.id.main_user_xiu_age);
        xinYongLevel = (TextView) view.findViewById(R.id.main_user_trust_level);
        guojiIV = (ImageView) view.findViewById(R.id.guoji_imageview);
        sexIV = (ImageView) view.findViewById(R.id.mian_head_sex);
        shouIV = (ImageView) view.findViewById(R.id.main_head_shou);
        xinIV = (ImageView) view.findViewById(R.id.main_head_xin);
        lingdaiIV = (ImageView) view.findViewById(R.id.main_head_lingdai);

        vip_iv01 = (ImageView) view.findViewById(R.id.vip_iv01);
        vip_iv = (ImageView) view.findViewById(R.id.vip_iv);
        vip_ll01 = (LinearLayout) view.findViewById(R.id.vip_ll01);
        vip_ll = (LinearLayout) view.findViewById(R.id.vip_ll);
        class_00 = (TextView) view.findViewById(R.id.class_00);
        class_01 = (TextView) view.findViewById(R.id.class_01);

        vip_iv.setOnClickListener(this);
        vip_iv01.setOnClickListener(this);

        guojiIV.setOnClickListener(this);
        sexIV.setOnClickListener(this);
        shouIV.setOnClickListener(this);
        xinIV.setOnClickListener(this);
        lingdaiIV.setOnClickListener(this);


        textId01 = (TextView) view.findViewById(R.id.main_user_id01);
        huiyuan01 = (TextView) view.findViewById(R.id.main_user_huiyuan01);
        xingZuo01 = (TextView) view.findViewById(R.id.main_user_member_vip01);
        xiuAge01 = (TextView) view.findViewById(R.id.main_user_xiu_age01);
        xinYongLevel01 = (TextView) view.findViewById(R.id.main_user_trust_level01);
        guojiIV01 = (ImageView) view.findViewById(R.id.guoji_imageview01);
        guojiIV01.setOnClickListener(this);

        enterSettingImage = (ImageView) view.findViewById(R.id.main_setting_iv);
        enterSettingImage.setOnClickListener(this);

        // The settings icon is shown only on the home page title. INVISIBLE rather than GONE keeps
        // its space in the layout.
        if (pageTitle.equals("首页")){
            enterSettingImage.setVisibility(View.VISIBLE);
        } else {
            enterSettingImage.setVisibility(View.INVISIBLE);
        }

        eyeImageView = (ImageView) view.findViewById(R.id.main_show_head);
        // The eye icon starts selected. Its click toggles the header through changeHeader.
        eyeImageView.setSelected(true);
        eyeImageView.setOnClickListener(this);


        chatHeadLl = (LinearLayout) view.findViewById(R.id.chat_head_ll);

        titleTV = (TextView) view.findViewById(R.id.main_activity_title);

        titleBelowRl = (RelativeLayout) view.findViewById(R.id.title_main_head02);

        // The compact bar starts hidden, which matches isShowHead being true.
        titleBelowRl.setVisibility(View.GONE);

        fullHeadRl = (RelativeLayout) view.findViewById(R.id.main_head_position);
        back_iv = (ImageView) view.findViewById(R.id.back_iv);
        // ColorUtils tints the background image view that onActivityResult and setData load
        // pictures into.
        ColorUtils.setHeaderIvColor(back_iv);
        setBack = (RelativeLayout) view.findViewById(R.id.head_rl);

        gonggaoTv = (TextView) view.findViewById(R.id.advertisement_text);
        gonggaoBnt = (Button) view.findViewById(R.id.gonggao_btn);
        gonggaoBnt.setOnClickListener(this);

        headRatingDot0 = (ImageView) view.findViewById(R.id.rating_iv00);
        headRatingDot1 = (ImageView) view.findViewById(R.id.rating_iv01);
        headRatingDot2 = (ImageView) view.findViewById(R.id.rating_iv02);
        headRatingDot3 = (ImageView) view.findViewById(R.id.rating_iv03);
        headRatingDot4 = (ImageView) view.findViewById(R.id.rating_iv04);

        titleRatingDot0 = (ImageView) view.findViewById(R.id.rating_00);
        titleRatingDot1 = (ImageView) view.findViewById(R.id.rating_01);
        titleRatingDot2 = (ImageView) view.findViewById(R.id.rating_02);
        titleRatingDot3 = (ImageView) view.findViewById(R.id.rating_03);
        titleRatingDot4 = (ImageView) view.findViewById(R.id.rating_04);

        // A timer left from an earlier call is cancelled before a new one is made, so only one set
        // of periodic tasks runs at a time.
        if (timer == null) {
            timer = new Timer();
        } else {
            timer.cancel();
            timer = null;
            timer = new Timer();
        }

        // Message 1 is posted at once and then every 180000 ms (three minutes). The handler then
        // reloads the notice list if a network is present. With network, init also calls
        // initAdData, so a new view can send two list requests at start.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 1;
                handler.sendEmptyMessage(message.what);
            }
        }, 0, 180000);

        // Every 6000 ms this posts message 3 with a 4000 ms delay, so the notice title first
        // rotates at 4 s, then at 10 s, 16 s and so on. Each rotation itself runs about 1 s of
        // animation.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 3;
                handler.sendEmptyMessageDelayed(message.what, 4000);
            }
        }, 0, 6000);

        // Collects every parsed profile that setUserData receives; entries are appended, never
        // removed.
        dataBean = new ArrayList<>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the one selectPicFromLocal uses. The picked image URI is saved
        // under "HEAD_URI" and shown at once in the background view.
        switch (requestCode) {
            case 3:
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        SharedPreferencesUtil.saveString(getContext(), "HEAD_URI", selectedImage.toString());
                        Glide.with(this).load(selectedImage).into(back_iv);
                    }
                }
                break;
        }
    }


    /**
     * 从本地选取图片
     */
    protected void selectPicFromLocal() {
        Intent intent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        }
        startActivityForResult(intent, 3);
    }

    int lastX = 0;
    int lastY = 0;
    int eventX = 0;
    int eventY = 0;

    /**
     * Runs on the main thread for each EventModel posted on the default bus. Only update == 1
     * triggers a refetch, and the flag set here makes the next successful response replace the
     * cached profile row.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventTitle(EventModel model){
        if (model.getUpdate() == 1){
            isSelf = 1;
            if (fragments != null){
                fragments.clear();
                myFragmentViewPagerAdapter.notifyDataSetChanged();
            }
            // Fetches the current shownUserId, which a country-badge click in onClick may have
            // replaced with the shown user's absId.
            initData(shownUserId);
        }
    }

    /**
     * Opens the local database and decides where the profile comes from. The logged-in user's own
     * profile (matching the stored "absId") is read from the cache with no network call, and any
     * other user is fetched along with the first notice list.
     */
    private void init(String shownUserId) {
        user = new User();
        // 初始化数据库信息
        daoConfig = new DbManager.DaoConfig();
        daoConfig.setAllowTransaction(true);
        daoConfig.setDbName("jrxc.db");
        daoConfig.setDbVersion(1);
        daoConfig.setDbUpgradeListener(new DbManager.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
            }
        });
        dbManager = x.getDb(daoConfig);


        String absId = SharedPreferencesUtil.getString(getContext(), "absId", "");
        if (shownUserId.equals(absId)) {

            try {
                List<User> users = dbManager.findAll(User.class);
                // The cache is expected to hold one row of raw JSON bytes, and only the first row
                // is read. An empty table leaves the header blank until an update event fetches
                // it.
                if (users != null && users.size() != 0) {
                    // Decoding with the platform default charset matches the getBytes() call that
                    // stored the bytes in initData.
                    String result = new String(users.get(0).getUserInfo());
                    setUserData(result);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }

        } else {
            int netType = getNetworkType();
            // A network type of 0 shows a toast and returns early, so neither the profile nor the
            // notice list is requested and setListener is skipped.
            if (netType == 0) {
                Toast.makeText(getContext(), "请链接网络", Toast.LENGTH_SHORT).show();
                return;
            }
            initData(shownUserId);
            // Resets notice paging so the first list request starts from the beginning.
            lastId = 0;
            current = 0;
            initAdData(lastId, current);
            Log.d("lele", "第一次进入");
        }
        setListener();
    }

    /**
     * Parses a profile JSON string with the same Gson settings used elsewhere. The result is kept
     * in mdDataBean for the popups and head-title logic, then handed to setData.
     */
    public void setUserData(String userData) {

        //用户个人信息 Gson 解析
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        UserInfo userInfo = gson.fromJson(userData, UserInfo.class);
        userInfo.getCode();
        UserInfo.DataBean dataBeanUser = userInfo.getData();
        dataBean.add(userInfo.getData());
        mdDataBean = dataBeanUser;

        //显示数据
        setData(dataBeanUser);
    }

    /**
     * Requests SELF_INFO with the user id appended as a path segment; an empty id becomes "/0".
     * The response is applied only on code 0, and errors are only logged.
     */
    private void initData(String shownUserId) {
        RequestParams params;
        if ("".equals(shownUserId)){
            //用户基本信息
            String urlStr = NetConfig.SELF_INFO + "/0";
            params = new RequestParams(urlStr);
        } else {
            //用户基本信息
            String urlStr = NetConfig.SELF_INFO + "/" + shownUserId;
            params = new RequestParams(urlStr);
        }
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //用户个人信息 Gson 解析
                Gson gson = new GsonBuilder()
                        .setPrettyPrinting()
                        .disableHtmlEscaping()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                UserInfo userInfo = gson.fromJson(result, UserInfo.class);
                int code = userInfo.getCode();
                if (code == 0){
                    // For the user's own refreshed profile, every User row is deleted before the
                    // new one is saved, so the table keeps a single row, which init and onClick
                    // read as index 0. isSelf then goes back to 0, so later fetches do not touch
                    // the cache.
                    if (isSelf == 1){
                        User user = new User();
                        user.setUserInfo(result.getBytes());
                        try {
                            //删除本地存储的用户信息
                            dbManager.delete(User.class);
                            //存入数据库
                            x.getDb(daoConfig).save(user);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        isSelf = 0;
                    }
                    setUserData(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele", "获取个人信息 异常 ：" + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Fills the header from one profile and rebuilds the pager pages. A null profile changes
     * nothing. Views that no branch below matches keep whatever an earlier call put there.
     */
    private void setData(UserInfo.DataBean dataBeanUser) {

        if (dataBeanUser != null) {
            // An empty nickname falls back to the mobile number in both the header title and the
            // compact title.
            if (!"".equals(dataBeanUser.getNickname())) {
                title.setText(dataBeanUser.getNickname());
                titleTV.setText(dataBeanUser.getNickname());
            } else {
                title.setText(dataBeanUser.getMobile());
                titleTV.setText(dataBeanUser.getMobile());
            }

            // 2 为公司用户
            int role = dataBeanUser.getRole();
            if (role == 2) {
                String[] characterS = getResources().getStringArray(R.array.character);
                int character = dataBeanUser.getCharacters();

                textId.setText("性质：" + characterS[character]);
                textId01.setText("性质：" + characterS[character]);
            } else {
                // 性别 2 为女，其余为男
                int sex = dataBeanUser.getSex();
                if (sex == 2) {
                    textId.setText("性别：女");
                    textId01.setText("性别：女");
                } else {
                    textId.setText("性别：男");
                    textId01.setText("性别：男");
                }
            }

            String bgpic = dataBeanUser.getBgpic();
            // The background picture loads only when bgpic is non-empty, and its path is appended
            // to HEAD_RES_URL.
            if (!TextUtils.isEmpty(bgpic)){
                Glide.with(getActivity()).load(NetConfig.HEAD_RES_URL + bgpic).into(back_iv);
            }



            // VIP会员等级 1 vip  2 铜牌  3 银牌  4 金牌  5 钛金  6 钻石
            int vipLevel = 0;
            if (dataBeanUser != null) {
                vipLevel = dataBeanUser.getVipLevel();
            }
            // Levels 0 to 6 each set a label and a badge image in both header copies. Any other
            // value leaves the previous label and image unchanged.
            if (vipLevel == 0) {
                class_00.setText("普通会员");
                class_01.setText("普通会员");
                Glide.with(getContext()).load(R.drawable.vip0).into(vip_iv);
                Glide.with(getContext()).load(R.drawable.vip0).into(vip_iv01);
            } else if (vipLevel == 1) {
                class_00.setText("vip会员");
                class_01.setText("vip会员");
                Glide.with(getContext()).load(R.drawable.vip1).into(vip_iv);
                Glide.with(getContext()).load(R.drawable.vip1).into(vip_iv01);
            } else if (vipLevel == 2) {
                class_00.setText("铜牌会员");
                class_01.setText("铜牌会员");
                Glide.with(getContext()).load(R.drawable.vip2).into(vip_iv);
                Glide.with(getContext()).load(R.drawable.vip2).into(vip_iv01);
            } else if (vipLevel == 3) {
                class_00.setText("银牌会员");
                class_01.setText("银牌会员");
                Glide.with(getContext()).load(R.drawable.vip3).into(vip_iv);
                Glide.with(getContext()).load(R.drawable.vip3).into(vip_iv01);
            } else if (vipLevel == 4) {
                class_00.setText("金牌会员");
                class_01.setText("金牌会员");
                Glide.with(getContext()).load(R.drawable.vip4).into(vip_iv);
                Glide.with(getContext()).load(R.drawable.vip4).into(vip_iv01);
            } else if (vipLevel == 5) {
                class_00.setText("钛金会员");
                class_01.setText("钛金会员");
                Glide.with(getContext()).load(R.drawable.vip5).into(vip_iv);
                Glide.with(getContext()).load(R.drawable.vip5).into(vip_iv01);
            } else if (vipLevel == 6) {
                class_00.setText("钻石会员");
                class_01.setText("钻石会员");
                Glide.with(getContext()).load(R.drawable.vip6).into(vip_iv);
                Glide.with(getContext()).load(R.drawable.vip6).into(vip_iv01);
            }


            // The seniority label is computed by TimeUtils.getAge from the creation value and is
            // skipped when that value is null.
            if (dataBeanUser.getCreation() != null) {
                xiuAge.setText("秀龄：" + TimeUtils.getAge(dataBeanUser.getCreation()));
                xiuAge01.setText("秀龄：" + TimeUtils.getAge(dataBeanUser.getCreation()));
            }

            //信誉等级
            if (dataBeanUser.getCreditLevel() > 0 && dataBeanUser.getCreditLevel() <= 20) {
                titleRatingDot0.setSelected(true);
                headRatingDot0.setSelected(true);
            } else if (dataBeanUser.getCreditLevel() > 20 && dataBeanUser.getCreditLevel() <= 40) {
                titleRatingDot0.setSelected(true);
                headRatingDot0.setSelected(true);
                headRatingDot1.setSelected(true);
                titleRatingDot1.setSelected(true);
            } else if (dataBeanUser.getCreditLevel() > 40 && dataBeanUser.getCreditLevel() <= 60) {
                titleRatingDot0.setSelected(true);
                headRatingDot0.setSelected(true);
                headRatingDot1.setSelected(true);
                headRatingDot2.setSelected(true);
                titleRatingDot1.setSelected(true);
                titleRatingDot2.setSelected(true);
            } else if (dataBeanUser.getCreditLevel() > 60 && dataBeanUser.getCreditLevel() <= 80) {
                titleRatingDot0.setSelected(true);
                headRatingDot0.setSelected(true);
                headRatingDot1.setSelected(true);
                titleRatingDot1.setSelected(true);
                headRatingDot2.setSelected(true);
                titleRatingDot2.setSelected(true);
                headRatingDot3.setSelected(true);
                titleRatingDot3.setSelected(true);
            } else if (dataBeanUser.getCreditLevel() > 80) {
                titleRatingDot0.setSelected(true);
                headRatingDot0.setSelected(true);
                headRatingDot1.setSelected(true);
                titleRatingDot1.setSelected(true);
                headRatingDot2.setSelected(true);
                titleRatingDot2.setSelected(true);
                headRatingDot3.setSelected(true);
                headRatingDot4.setSelected(true);
                titleRatingDot3.setSelected(true);
                titleRatingDot4.setSelected(true);
            }

            //国籍 1 中国  2 俄罗斯  3 美国  4 加拿大 5 巴西 6 澳大利亚  7 印度 8 德国 9 英国 10 法国 11 新加坡  12 泰国  13 爱尔兰 14 马来西亚  15 印度尼西亚 16 新西兰
            int country = dataBeanUser.getCountry();
            // Country codes start at 1, so the flag index is country - 1, capped at the last
            // entry. Country 3 gives index 2, and country 20 gives 19, which is capped to 15, the
            // last flag. A value of 0 or below shows no flag and no region.
            if (country > 0) {
                Glide.with(this).load(countryInt[(country -1) >= countryInt.length ? (countryInt.length - 1) : (country - 1)]).into(guojiIV);
                Glide.with(this).load(countryInt[(country -1) >= countryInt.length ? (countryInt.length - 1) : (country - 1)]).into(guojiIV01);
                // Only country 1 shows a region name, taken from the addressLittle array by
                // getAddress() as a direct index. Every other country shows a fixed "abroad"
                // label.
                if ((country - 1) == 0) {
                    String[] addressLittle = getResources().getStringArray(R.array.addressLittle);
                    xingZuo.setText("地区：" + addressLittle[dataBeanUser.getAddress()]);
                    xingZuo01.setText("地区：" + addressLittle[dataBeanUser.getAddress()]);
                } else {
                    xingZuo.setText("地区：国外 ");
                    xingZuo01.setText("地区：国外 ");

                }
            }
            //赞助
            if (dataBeanUser.getSponsor() == 1) {
                sexIV.setSelected(true);
            }
            //        慈善
            shouIV.setSelected(dataBeanUser.getCharitarian() == 1);
            //        爱心公益
            xinIV.setSelected(dataBeanUser.getCommonweal() == 1);
            //        创业
            lingdaiIV.setSelected(dataBeanUser.getEntrepreneur() == 1);

            //存放头像imageView
            Bundle bundleIV = new Bundle();
            //头像url
            String headUrl = dataBeanUser.getHeadUrl();
            //用户Id
            String absId = dataBeanUser.getAbsId();
            bundleIV.putString("imageUrl", headUrl);
            bundleIV.putString("userId", absId);
            //返回视频数组
            Video[] video = dataBeanUser.getVideo();
            ImageFragment imageFragment = new ImageFragment();
            ImageFragment imageFragment01 = new ImageFragment();
            imageFragment.setArguments(bundleIV);
            // imageFragment01 gets its own Bundle with the same values rather than sharing
            // bundleIV.
            Bundle bundleIV2 = new Bundle();
            bundleIV2.putString("imageUrl", headUrl);
            bundleIV2.putString("userId", absId);
            imageFragment01.setArguments(bundleIV2);

            /**
             * fragment,点击换页
             */

            fragments.clear();
            // Emptying the list and notifying before it is refilled makes the adapter drop the old
            // pages first.
            myFragmentViewPagerAdapter.notifyDataSetChanged();

            // Without videos there are three head-image pages. The wrap-around listener then keeps
            // the user on page 1, because both ends jump there.
            if (video.length == 0){
                //存放头像imageView
                Bundle bundleIV3 = new Bundle();
                //头像url
                bundleIV3.putString("imageUrl", headUrl);
                //用户Id
                bundleIV3.putString("userId", absId);

                ImageFragment imageFragment02 = new ImageFragment();

                imageFragment02.setArguments(bundleIV3);

                fragments.add(imageFragment);
                fragments.add(imageFragment01);
                fragments.add(imageFragment02);

            } else {
                // With videos the pages are [copy of last video, head, video 0 … video n-1, head
                // copy]. The first copy is what position 0 jumps from, and the final head copy is
                // what the last position jumps from, which gives the loop.
                PlaceholderFragment placeholderFragment01 = new PlaceholderFragment();
                Bundle bundleV = new Bundle();
                bundleV.putString("videoUrl", video[video.length - 1].getVideoUrl());

                bundleV.putString("videoImageUrl", video[video.length - 1].getVideoImageUrl());

                placeholderFragment01.setArguments(bundleV);

                fragments.add(placeholderFragment01);
                fragments.add(imageFragment);
                for (int i = 0; i < video.length; i++) {
                    PlaceholderFragment placeholderFragment = new PlaceholderFragment();
                    Bundle bundleP = new Bundle();
                    bundleP.putString("videoUrl", video[i].getVideoUrl());

                    bundleP.putString("videoImageUrl", video[i].getVideoImageUrl());

                    placeholderFragment.setArguments(bundleP);
                    fragments.add(placeholderFragment);
                }
                fragments.add(imageFragment01);
            }

            myFragmentViewPagerAdapter.notifyDataSetChanged();
            // Starts on page 1, the real head image, rather than on the leading copy.
            viewPager.setCurrentItem(1);
        }




    }

    /**
     * Posts a JSON body asking for 30 notices after the lastId field, to a fixed list path.
     * loading counts requests for the log. On success the raw response is kept and the rotation
     * restarts at row 0.
     */
    private void initAdData(int lastId1, int current) {
        loading ++;
        Log.d("lele", "公告加载次数 ： " + loading);
        String urlStr = NetConfig.ARTICLE_LIST_URL + "/0/8/0";
        //公告列表
        RequestParams params = new RequestParams(urlStr);

        RequestArticleModel requestArticleModel = new RequestArticleModel();
        requestArticleModel.setSize(30);
        requestArticleModel.setLastId(lastId);

        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        String stringModel = gson.toJson(requestArticleModel);
        params.addBodyParameter("body", stringModel, "application/json");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only the raw string is stored; setAdData parses it again on each rotation.
                myResult = result;
                currentAd = 0;
                setAdData(currentAd);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele", "浮动广告 数据 公告栏显示的 异常 ：" + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Shows notice row i by sliding the current title up out of view, then about 500 ms later
     * slides in the title at currentAd from below. Each call advances currentAd by one and wraps
     * it.
     */
    private void setAdData(int i) {
        String result = myResult;
        if (myResult != null) {
            Gson gson = new GsonBuilder()
                    .setPrettyPrinting()
                    .disableHtmlEscaping()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create();
            articleModel =  gson.fromJson(result, ArticleModel.class);

            try {
                // A missing or empty row list shows the "no data" text and stops, leaving
                // currentAd as it was.
                if (articleModel == null || articleModel.getRows() == null ||articleModel.getRows().length == 0){
                    gonggaoTv.setText("暂无数据");
                    return;
                }
                // lastId is taken from the last row only when more than 30 rows came back;
                // otherwise paging restarts from 0.
                if (articleModel.getRows().length > 30) {
                    lastId = articleModel.getRows()[articleModel.getRows().length - 1].getId();
                } else {
                    lastId = 0;
                }
                // i is expected to be within the row list. Example with 3 rows: calls with 0, 1, 2
                // move currentAd to 1, 2, 0, so the text cycles.
                gonggaoModel = articleModel.getRows()[i];
                gonggaoTv.setText("" + articleModel.getRows()[i].getTitle());
                if (currentAd < articleModel.getRows().length - 1) {
                    currentAd++;
                } else {
                    currentAd = 0;
                }

                // Moves the text 60 px upward over 500 ms as the exit half of the rotation.
                Animation animation = new TranslateAnimation(0, 0, 0, -60);
                gonggaoTv.setAnimation(animation);
                animation.setDuration(500);
                animation.start();
            } catch (NullPointerException e) {
                lastId = 0;
                current = 0;
                return;
            }

            if (articleModel.getCode() == 0) {
                try {
                if (articleModel.getRows().length != 0) {

                    // currentAd has already been advanced, so the delayed step shows the next row,
                    // sliding in from 60 px below. Any exception there is swallowed, so a missing
                    // row only skips the entry animation.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                gonggaoModel = articleModel.getRows()[currentAd];
                                gonggaoTv.setText("" + articleModel.getRows()[currentAd].getTitle());
                                Animation animation = new TranslateAnimation(0, 0, 60, 0);
                                animation.setDuration(500);
                                gonggaoTv.setAnimation(animation);
                                animation.start();
                            } catch (Exception e) {
                            }
                        }
                    }, 500);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gonggaoTv.setText("正在加载。。。");
                            currentAd = 0;
                            Animation animation = new TranslateAnimation(0, 0, 60, 0);
                            animation.setDuration(500);
                            gonggaoTv.setAnimation(animation);
                            animation.start();
                            if (articleModel  ==null|| articleModel.getRows() == null || articleModel.getRows().length == 0){

                            } else {
                                initAdData(0, 0);
                                Log.d("lele", "暂无");
                            }
                        }
                    }, 500);
                }
                } catch (Exception ex){
                   ex.printStackTrace();
                }
            }

            // delayTime doubles on each call while it is under 10000: 5, 10, 20 … 5120, 10240, and
            // then it stays.
            if (delayTime < 10000) {
                delayTime = delayTime + delayTime;
            }

        }
    }

    private void setListener() {
    }

    /**
     * Releases what onCreateView set up; a recreated view registers and starts a timer again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancelling stops both periodic tasks from posting, but messages already queued on the
        // handler are still delivered.
        timer.cancel();
    }


    /**
     * Every click inflates a new popup, but only the badge, VIP and country cases show it. Other
     * views start activities or toggle the header.
     */
    @Override
    public void onClick(View v) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.popwindows_layout, null);
        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        TextView textView = (TextView) view.findViewById(R.id.pop_windows_tv);

        // 不拦截popupwindow的触摸事件
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


        popupWindow.setTouchable(true);
        // 相当于给popupwindow设置边框
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_back));
        // The popup goes 25 px left of the clicked view and above it by a margin: 70 or 90 px on
        // KitKat and later, 45 or 60 px before. getHeight() returns the WRAP_CONTENT value -2
        // here, so a VIP icon at screen y 400 on a newer device puts the popup at y 400 + 2 - 90 =
        // 312.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int minMargin;
        int maxMargin;
        minMargin = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? 45 : 70;
        maxMargin = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? 60 : 90;
        if (v != null) {
            switch (v.getId()) {
                case R.id.search_iv:
                    startActivity(new Intent(getContext(), SearchActivity01.class));
                    break;
                case R.id.gonggao_btn:
                    // The notice button needs a parsed list and a current row. The row is sent to
                    // the detail screen as JSON under "rowsBean".
                    if (articleModel == null || articleModel.getRows() == null){
                        Toast.makeText(getContext(), "等待加载", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(getContext(), ArticleInfoActivity.class);
                    Bundle bundle = new Bundle();
                    //公告数据
                    Gson gson = new GsonBuilder()
                            .setPrettyPrinting()
                            .disableHtmlEscaping()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create();
                    if (gonggaoModel != null) {
                        String stringR = gson.toJson(gonggaoModel);
                        bundle.putString("rowsBean", stringR);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    } else {
                        Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.main_setting_iv:
                    // On the settings page itself only a toast is shown; any other page opens
                    // settings with the title passed along.
                    if ("设置".equals(pageTitle)) {
                        Toast.makeText(getContext(), "本页为设置页面", Toast.LENGTH_SHORT).show();
                    } else {
                        // 设置
                        Intent settingIntent = new Intent(getContext(), SettingActivity.class);
                        settingIntent.putExtra("title", pageTitle);
                        getContext().startActivity(settingIntent);

                        if ("首页".equals(pageTitle)) {

                        } else if ("朋友圈".equals(pageTitle)) {

                        } else if ("排行榜".equals(pageTitle)) {

                        } else if ("收藏".equals(pageTitle)) {

                        } else if ("我的".equals(pageTitle)) {

                        }
                    }
                    break;

                case R.id.main_show_head:
                    changeHeader();
                    break;
                case R.id.vip_iv01:
                case R.id.vip_iv:
                    popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - 25, location[1] -popupWindow.getHeight() - maxMargin);
                    //1 vip  2 铜牌  3 银牌  4 金牌  5 钛金  6 钻石)
                    int vipLevel = 0;
                    // With no profile loaded, the level stays 0 and the popup shows the
                    // plain-member text.
                    if (null != mdDataBean) {
                        vipLevel = mdDataBean.getVipLevel();
                    }
                    String vipS = "";
                    if (vipLevel == 0) {
                        vipS = "普通用户";
                    } else if (vipLevel == 1) {
                        vipS = "vip会员";
                    } else if (vipLevel == 2) {
                        vipS = "铜牌会员";
                    } else if (vipLevel == 3) {
                        vipS = "银牌会员";
                    } else if (vipLevel == 4) {
                        vipS = "金牌会员";
                    } else if (vipLevel == 5) {
                        vipS = "钛金会员";
                    } else if (vipLevel == 6) {
                        vipS = "钻石会员";
                    }
                    textView.setText(vipS);
                    break;
                case R.id.guoji_imageview:
                case R.id.guoji_imageview01:
                    popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0]
                            - 25, location[1] - popupWindow.getHeight() - maxMargin);
                    int country = 0;
                    if (mdDataBean != null) {
                        // This overwrites shownUserId with the shown user's absId. eventTitle and
                        // headIconClickMethod read the new value afterwards.
                        shownUserId = mdDataBean.getAbsId();
                        if (shownUserId.equals("-1")){
                            country= 0;
                        } else {
                            country = mdDataBean.getCountry();
                        }
                    }

                    getResources().getStringArray(R.array.address);
                    if (country > 0) {
                        // Uses the same minus-one, capped index as the flag in setData, so the
                        // name and the flag agree. Country 0, or the "-1" id, shows the first
                        // name.
                        textView.setText(countrys[(country - 1) >= countrys.length ? (countrys.length - 1) : (country - 1)]);
                    } else {
                        textView.setText(countrys[0]);
                    }
                    break;
                case R.id.main_head_title:
                    // Opens the company or personal info screen for a logged-in user with a cached
                    // profile (role 2 means company), passing isMain 0. Otherwise it opens login.
                    // A database error only prints the stack trace.
                    try {
                        List<User> users = dbManager.findAll(User.class);
                        boolean loginState = SharedPreferencesUtil.getBoolean(getContext(), "loginState", false);
                        if (users != null && users.size() != 0 && loginState) {
                            UserInfo userInfo = MyGson.gson.fromJson(new String(users.get(0).getUserInfo()), UserInfo.class);
                            int userRole = userInfo.getData().getRole();
                            if (userRole == 2) {
                                getActivity().startActivity(new Intent(getContext(), ShowCompanyInfoActivity.class).putExtra("isMain", 0));
                            } else {
                                getActivity().startActivity(new Intent(getContext(), ShowSelfInfoActivity.class).putExtra("isMain", 0));
                            }
                        } else {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
                // Both head image ids lead to the same navigation in headIconClickMethod.
                case R.id.head_main_view_img:
                    headIconClickMethod();
                    break;
                case R.id.head_next_view_img:
                    headIconClickMethod();
                    break;
                case R.id.play:
                    // Plays a video at a fixed resource path appended to HEAD_RES_URL, whatever
                    // profile is shown.
                    getContext().startActivity(new Intent(getContext(), PlayVideoActivity.class)
                            .putExtra("videoUrl", NetConfig.HEAD_RES_URL + "res/2016-09-13/1096918b-c142-4333-849c-9fe8fa60cde9.mp4"));
                    break;
                // The four badge popups use the smaller margin, so they sit closer to their icons
                // than the VIP and country popups.
                case R.id.mian_head_sex:
                    popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0]
                            - 25, location[1] - popupWindow.getHeight() - minMargin);
                    textView.setText(" 赞助商 ");
                    break;
                case R.id.main_head_shou:
                    popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0]
                            - 25, location[1] - popupWindow.getHeight() - minMargin);
                    textView.setText("爱心公益");
                    break;
                case R.id.main_head_xin:
                    popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0]
                            - 25, location[1] - popupWindow.getHeight() - minMargin);
                    textView.setText("慈善家");
                    break;
                case R.id.main_head_lingdai:
                    popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0]
                            - 25, location[1] - popupWindow.getHeight() - minMargin);
                    textView.setText("企业家");
                    break;
            }
        }


    }

    /**
     * Does nothing when no real user is shown. Otherwise it opens the company or personal info
     * screen, chosen by the cached profile's role, when the user is logged in, and the
     * ADXCompanyActivity screen when not.
     */
    private void headIconClickMethod() {

        if (!shownUserId.equals("-1")) {
            List<User> users = null;
            try {
                users = dbManager.findAll(User.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
            boolean loginState = SharedPreferencesUtil.getBoolean(getContext(), "loginState", false);
            if (users != null && users.size() != 0 && loginState) {
                UserInfo userInfo = MyGson.gson.fromJson(new String(users.get(0).getUserInfo()), UserInfo.class);
                if (userInfo.getData().getRole() == 2) {
                    getActivity().startActivity(new Intent(getContext(), ShowCompanyInfoActivity.class));

                } else {
                    getActivity().startActivity(new Intent(getContext(), ShowSelfInfoActivity.class));
                }
            } else {
                startActivity(new Intent(getContext(), ADXCompanyActivity.class));
            }
        }
    }


    /**
     * Toggles between the full header and the compact title bar. The compact title text is visible
     * only in the compact state, and isShowHead always ends up matching what is shown.
     */
    private void changeHeader() {
        if ((!isShowHead)) {
            fullHeadRl.setVisibility(View.VISIBLE);
            titleBelowRl.setVisibility(View.GONE);
            titleTV.setVisibility(View.INVISIBLE);
            isShowHead = true;
        } else if (isShowHead) {
            fullHeadRl.setVisibility(View.GONE);
            titleBelowRl.setVisibility(View.VISIBLE);
            titleTV.setVisibility(View.VISIBLE);
            isShowHead = false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Hides headNextLl and shows the given view in its place.
     */
    public void ChangeHeadShow(View view) {
        headNextLl.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }


    /**
     * Second half of a 3D flip: turns the view from edge-on (±90°) back to flat around its center
     * at depth 310, over 500 ms, decelerating. The sign of swapDirection picks which side it turns
     * from, and setFillAfter keeps the final flat state.
     */
    private final class SwapViews implements Runnable {
        private View view;

        public SwapViews(View tv) {
            view = tv;
        }

        public void run() {
            // Computed when the runnable runs, after the view has been laid out, so the pivot is
            // the real center of the view.
            final float centerX = view.getWidth() / 2.0f;
            final float centerY = view.getHeight() / 2.0f;
            Rotate3dAnimation rotation;
            view.requestFocus();

            if (swapDirection > 0) {
                rotation = new Rotate3dAnimation(-90, 0, centerX, centerY,
                        310.0f, false);
            } else {
                rotation = new Rotate3dAnimation(90, 0, centerX, centerY,
                        310.0f, false);
            }
            rotation.setDuration(500);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());
            view.startAnimation(rotation);
        }
    }


    /**
     * Ends the first half of a flip. It posts SwapViews on the same view for the return rotation,
     * and when that view is the pager it toggles flag.
     */
    private class DisplayNextView implements
            Animation.AnimationListener {
        private View view;

        public DisplayNextView(View view) {
            this.view = view;
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            view.post(new SwapViews(view));

            switch (view.getId()) {
                case R.id.main:
                    if (flag) {
                        flag = false;
                    } else {
                        flag = true;
                    }
                    break;
            }
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }


    /**
     * Counts timer-driven notice reloads; setAdData resets it to 0 after a null pointer.
     */
    private int current;

    /**
     * Sign selects the starting angle of the SwapViews rotation: positive starts at -90°, zero or
     * negative at 90°.
     */
    private long swapDirection;
    private boolean flag;
    private int userId = 0;
    private LinearLayout titleTopSpacer;
    private LinearLayout topSpacer;

    public int getLastId() {
        return lastId;
    }

    public void setLastId(int lastId) {
        this.lastId = lastId;
    }

    /**
     * Paging cursor sent in each notice request; setAdData moves it to the last row's id or back
     * to 0.
     */
    private int lastId = 0;
    private TextView textId;
    private TextView huiyuan;
    private TextView textId01;
    private TextView huiyuan01;
    private LinearLayout linearLayout;
    private TextView xingZuo;
    private TextView xingZuo01;
    private TextView xiuAge;
    private TextView xiuAge01;
    private TextView xinYongLevel;
    private TextView xinYongLevel01;
    private ImageView guojiIV;
    private ImageView guojiIV01;
    private ImageView sexIV;


    private LinearLayout vip_ll01;
    private LinearLayout vip_ll;
    private TextView class_00;
    private TextView class_01;
    private ImageView vip_iv01;
    private ImageView vip_iv;


    private ImageView shouIV;
    private ImageView xinIV;
    private ImageView lingdaiIV;

    private LinearLayout chatHeadLl;

    /**
     * Country names in code order 1 to 16, parallel to countryInt, so index country - 1 names the
     * same country whose flag is shown.
     */
    private String[] countrys = {"中国", "俄罗斯", "美国", "加拿大", "巴西", "澳大利亚", "印度", "德国", "英国", "法国", "新加坡", "泰国", "爱尔兰", "马来西亚", "印度尼西亚", "新西兰"};
    /**
     * Flag drawables in the same order as countrys; both arrays hold 16 entries, which the capped
     * indexes rely on.
     */
    private int[] countryInt = {R.drawable.china,R.drawable.russia,R.drawable.american,R.drawable.canada,R.drawable.brazil,R.drawable.australia,R.drawable.india,R.drawable.germany,R.drawable.england,
            R.drawable.france,R.drawable.singapore,R.drawable.thailand,R.drawable.irish,R.drawable.malaysia,R.drawable.indonesia,R.drawable.new_zealand};

    /**
     * Built with a callback and no explicit looper, so it runs on the looper of the thread that
     * creates the fragment. The timer threads post to it and never touch views directly.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 reloads the notice list only when a network is present; otherwise that
            // period is skipped.
            if (msg.what == 1) {
                if (getNetworkType() != 0) {
                    current++;
                    initAdData(getLastId(), current);
                    Log.d("lele", "handler");
                }
            }
            if (msg.what == 2){
                changeHeader();
            }
            if (msg.what == 3){
                setAdData(currentAd);
            }
            // Returning false lets the handler's own handleMessage also see the message, which
            // does nothing here.
            return false;
        }
    });

    /**
     * Kept so initData can open the same database again when it saves a refreshed profile.
     */
    private DbManager.DaoConfig daoConfig;

    private DbManager dbManager;

    private User user;

    private TextView gonggaoTv;

    private ImageView enterSettingImage;


    private RelativeLayout headNextLl;

    private InputMethodManager imm;

    /**
     * The last parsed notice list, read by the notice-button click and the delayed rotation step.
     */
    private ArticleModel articleModel;

    private Timer timer;

    private Button gonggaoBnt;

    /**
     * The notice row currently displayed, which the notice button opens.
     */
    private ArticleModel.RowsBean gonggaoModel;

    private TextView titleTV;
    private RelativeLayout titleBelowRl;
    /**
     * The last profile passed to setUserData, read by the VIP and country popups.
     */
    private UserInfo.DataBean mdDataBean;
    private MyFragmentViewPagerAdapter myFragmentViewPagerAdapter;




    /**
     * Raw notice response, parsed again on every rotation; null until the first request succeeds.
     */
    private String myResult = null;
    /**
     * Index of the notice row to show next, kept between 0 and the row count minus one.
     */
    private int currentAd = 0;
    private int delayTime = 5;
    private int loading = 0;
    /**
     * 1 means the next successful profile fetch should replace the cached row; eventTitle sets it
     * and initData clears it.
     */
    private int isSelf = 0;

    /**
     * Title-bar copy of the five credit dots; setData selects these together with the header dots.
     */
    private ImageView titleRatingDot0;
    private ImageView titleRatingDot1;
    private ImageView titleRatingDot2;
    private ImageView titleRatingDot3;
    private ImageView titleRatingDot4;

    private ImageView headRatingDot0;
    private ImageView headRatingDot1;
    private ImageView headRatingDot2;
    private ImageView headRatingDot3;
    private ImageView headRatingDot4;
    private RelativeLayout fullHeadRl;



    private ImageView eyeImageView;
    private TextView title;


    private RelativeLayout relativeLayout;
    private List<UserInfo.DataBean> dataBean;
    private TextView huiYuan01;
    private TextView huiYuan;
    private RelativeLayout setBack;
    private ImageView back_iv;
    private ImageView playImage;

}
