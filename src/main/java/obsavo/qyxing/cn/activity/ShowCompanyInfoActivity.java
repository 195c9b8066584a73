/*
 * Displays a user profile with name, sex, country, role, birthday, and contact and business
 * details. The profile is first read from the copy cached in the local jrxc.db database, and after
 * an edit it is fetched again from the server. onCreate reads the isMain extra and binds views and
 * resource arrays, then initNet parses the cached User row's JSON and fills the screen through
 * setUserData and setData. The raw JSON is kept in mResult and handed to the edit screen. When
 * that screen returns data and a network is present, updateUserInfo refetches the profile,
 * replaces the cached row and redraws. isMain decides whether leaving goes back to MainActivity or
 * simply finishes.
 */
package obsavo.qyxing.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.List;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.helper.User;
import obsavo.qyxing.cn.modle.EventModel;
import obsavo.qyxing.cn.modle.UserInfo;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShowCompanyInfoActivity extends BaseActivityInfo01 implements View.OnClickListener {

    //    生日、性格、地址、行业
    private TextView birthdayTv, characterTv, addressTv, industryTv;
    //    头部
    private Button backBtn, editBtn;
    //    用名姓名
    private TextView userName;
    //    昵称
    private TextView nickName;
    //    性别
    private TextView sexText;
    //    居住国家
    private TextView countryTv;
    //    身份
    private TextView roleTv;
    //    请求码
    private int REQUEST_CODE = 1;
    /**
     * Raw JSON of the profile last shown, from the cache or the latest successful fetch; it stays
     * empty if neither exists, and it is what the edit screen receives.
     */
    private String mResult = "";
    /**
     * setData uses the numeric character, address and industry codes of the profile as zero-based
     * indexes into these resource arrays, so each code must fall inside its array.
     */
    private String[] characterS;
    private String[] addressS;
    private String[] industeys;
    //    标题栏
    private RelativeLayout title;
    //    头像
    private ImageView userIcon;
    private ImageView dynamicIcon;
    //    数据库工具
    private DbManager.DaoConfig daoConfig;
    /**
     * Reused for every save; the table is cleared before each save, so initNet's read of the first
     * row gets this record.
     */
    private User user;
    private UserInfo.DataBean data;
    private DbManager dbManager;
    //    用户ID
    private TextView id_tv;
    //    详细地址
    private RelativeLayout address_rl;
    private TextView ad_tv;
    //    婚姻情况
    final String[] marriageS = {"保密", "未婚", "已婚"};
    //    宗教信仰
    private String religion = "未设置";
    /**
     * Filled from the profile in setData together with religion; this screen does not display
     * them.
     */
    private int marriage = 0;
    //    个人签名
    private String signature = "未设置";
    //    营业范围
    private String businessScope = "未设置";
    //    营业时间
    private String businessTime = "未设置";
    //    联系电话
    private String contactPhone = "未设置";
    //    联系邮箱
    private String contactMail = "未设置";
    //    界面代码
    private int isMain = 0;
    private TextView phone_name_text;
    private TextView mail_name_text;
    private TextView signature_name_text;
    //    营业范围
    private TextView businessScope_name_text;
    private TextView businessTime_name_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_company_info);
        setBackSkip();
        initView();
        initNet();
    }

    //    判断是哪个界面
    private void setBackSkip() {
        // Defaults to 0 when the extra is absent, which makes leaving the screen reopen
        // MainActivity.
        isMain = getIntent().getIntExtra(("isMain"), 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back leaves the screen; other keys get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // With isMain 0, Back starts MainActivity and consumes the key. With any other value the
        // activity finishes, and the key also goes to the default handling.
        if (isMain == 0) {
            Intent intent = new Intent(ShowCompanyInfoActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
            return true;
        } else {
            finish();
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries an Intent triggers a refresh, because the request and result
        // codes are not checked; without a network nothing happens.
        if (null != data)
            if (getNetworkType() != 0) {
                updateUserInfo();
                // These run right after the request is started, because the HTTP callback arrives
                // later, so they do not wait for the new profile. The static MainActivity.mainC
                // may be null and is skipped then.
                if (null != MainActivity.mainC)
                    MainActivity.mainC.finish();
                EventModel model = new EventModel();
                model.setUpdate(1);
                EventBus.getDefault().post(model);
            }
    }

    //    更新用户信息
    private void updateUserInfo() {
        // Only a response whose code is 0 is cached and shown; other codes, errors and
        // cancellations are ignored.
        RequestParams params = new RequestParams(NetConfig.SELF_INFO + "/0");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("infolog", "获取个人信息 result : " + result);
                // The date format lets date strings of the form yyyy-MM-dd HH:mm:ss map onto Date
                // fields of UserInfo, and setUserData uses the same settings.
                Gson gson = new GsonBuilder()
                        .setPrettyPrinting()
                        .disableHtmlEscaping()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                UserInfo userInfo = gson.fromJson(result,
                        UserInfo.class);
                int code = userInfo.getCode();
                if (code == 0) {
                    user.setUserInfo(result.getBytes());
                    try {
                        // Clearing the table first keeps one row, so the next initNet, which reads
                        // only the first row, shows this response.
                        dbManager.delete(User.class);
                        x.getDb(daoConfig).save(user);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    mResult = result;
                    setUserData(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initView() {
        RelativeLayout setBackground = (RelativeLayout) findViewById(R.id.background_rl);
        int color = SharedPreferencesUtil.getInt(this,
                "color", 0);
        setBackGroundRL(setBackground, color);
        title = (RelativeLayout) findViewById(R.id.person_title_ll);
        address_rl = (RelativeLayout) findViewById(R.id.address_rl);
        ad_tv = (TextView) findViewById(R.id.ad_tv);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.margin_top);
        initTitleBar(linearLayout);
        backBtn = (Button) findViewById(R.id.person_back);
        editBtn = (Button) findViewById(R.id.edit_btn);
        backBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        userName = (TextView) findViewById(R.id.user_name);
        id_tv = (TextView) findViewById(R.id.id_tv);
        nickName = (TextView) findViewById(R.id.nick_name_text);
        sexText = (TextView) findViewById(R.id.sex_text);
        birthdayTv = (TextView) findViewById(R.id.age_tv);
        countryTv = (TextView) findViewById(R.id.country_tv);
        roleTv = (TextView) findViewById(R.id.role_tv);
        // Loaded here, before initNet can call setData, which indexes into them.
        characterS = getResources().getStringArray(R.array.character);
        addressS = getResources().getStringArray(R.array.address);
        industeys = getResources().getStringArray(R.array.industryP);
        characterTv = (TextView) findViewById(R.id.character_text);
        addressTv = (TextView) findViewById(R.id.address_text);
        industryTv = (TextView) findViewById(R.id.industry_text);
//      电话简介
        phone_name_text = (TextView) findViewById(R.id.phone_name_text);
//      邮箱简介
        mail_name_text = (TextView) findViewById(R.id.mail_name_text);
//      个人签名简介
        signature_name_text = (TextView) findViewById(R.id.signature_name_text);
//        营业范围备注
        businessScope_name_text = (TextView) findViewById(R.id.businessScope_name_text);
//        营业时间
        businessTime_name_text = (TextView) findViewById(R.id.businessTime_name_text);
//        头像
        userIcon = (ImageView) findViewById(R.id.user_icon);
        dynamicIcon = (ImageView) findViewById(R.id.user_icon01);
    }

    private void initNet() {
//        初始化
        user = new User();
//      数据库加载方式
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
        try {
            // The cached profile is shown first, even offline; the network check below only
            // decides whether initData and setListener run.
            List<User> users = dbManager.findAll(User.class);
            if (users != null && users.size() != 0) {
                String result = new String(users.get(0).getUserInfo());
                mResult = result;
                setUserData(result);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // A network type of 0 is treated as offline, and the user is asked to connect.
        if (getNetworkType() == 0) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
        } else {
            initData();
            setListener();
        }
    }

    /**
     * Parses with the same Gson settings as updateUserInfo, but hands the data to setData without
     * checking the response code.
     */
    public void setUserData(String userData) {
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        UserInfo userInfo = gson.fromJson(userData,
                UserInfo.class);
        userInfo.getCode();
        UserInfo.DataBean dataBeanUser = userInfo.getData();
        setData(dataBeanUser);
    }

    private void initData() {

    }

    private void setListener() {

    }

    @Override
    public void onClick(View v) {
        if (null != v)
            switch (v.getId()) {
//                返回按钮
                case R.id.person_back:
                    // Same rule as the Back key: with isMain 0 it returns to MainActivity,
                    // otherwise it just finishes.
                    if (isMain == 0) {
                        Intent intent = new Intent(ShowCompanyInfoActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else finish();
                    break;
//                编辑按钮
                case R.id.edit_btn:
                    Intent intent = new Intent(ShowCompanyInfoActivity.this, EditCompanyInfoActivity.class);
                    // The editor gets the raw JSON rather than parsed fields, so it is an empty
                    // string when nothing has been loaded yet.
                    intent.putExtra("mResult", mResult);
                    startActivityForResult(intent, REQUEST_CODE);
                    break;
            }
    }

    /**
     * Writes directly into the views and resource arrays bound in initView, so it must run after
     * initView.
     */
    public void setData(UserInfo.DataBean data) {
        this.data = data;
        int id = data.getId();
        id_tv.setText("" + id);
        // Falls back to the mobile number when the username is empty; if both are empty, the
        // previous text stays.
        if (!TextUtils.isEmpty(data.getUsername())) {
//            用户名
            userName.setText("" + data.getUsername());
        } else if (!TextUtils.isEmpty(data.getMobile())) {
            userName.setText("" + data.getMobile());
        }

        // The nickname falls back to the username in the same way and keeps the previous text when
        // both are empty.
        if (!TextUtils.isEmpty(data.getNickname())) {
//                昵称
            nickName.setText("" + data.getNickname());
        } else if (!TextUtils.isEmpty(data.getUsername())) {
            nickName.setText("" + data.getUsername());
        }

//            2 为女,其余按男
        int sex = data.getSex();
        if (sex == 2)
            sexText.setText("女");
        else sexText.setText("男");

        if (!TextUtils.isEmpty(data.getHeadUrl())) {
//                用户头像的url
            String imageUrl = null;
            // A head URL that already starts with http is loaded as it is; anything else is
            // treated as a path under HEAD_RES_URL. For example, avatar/1.png becomes HEAD_RES_URL
            // followed by avatar/1.png. A failed load shows the gray logo.
            boolean isAbsoluteUrl = data.getHeadUrl().startsWith("http");
            if (!isAbsoluteUrl) {
                imageUrl = NetConfig.HEAD_RES_URL +
                        data.getHeadUrl();
                Glide.with(this)
                        .load(imageUrl)
                        .error(R.drawable.logio_gray)
                        .into(userIcon);
            } else {
                imageUrl = data.getHeadUrl();
                Glide.with(this)
                        .load(imageUrl)
                        .error(R.drawable.logio_gray)
                        .into(userIcon);
            }
        }
//            个人动态
        if (!TextUtils.isEmpty(data.getDynamicUrl())) {
            // Unlike the head image, the dynamic image path is always prefixed with HEAD_RES_URL.
            String url = NetConfig.HEAD_RES_URL +
                    data.getDynamicUrl();
            Glide.with(this)
                    .load(url)
                    .error(R.drawable.logio_gray)
                    .into(dynamicIcon);

        }
//            国家列表
        String[] countrys = {"中国", "俄罗斯", "美国", "加拿大", "巴西", "澳大利亚", "印度", "德国",
                "英国", "法国", "新加坡", "泰国", "爱尔兰", "马来西亚", "印度尼西亚", "新西兰"};
//            用户使用国籍
        if (data.getCountry() == 0) {
            // Country codes are one-based into the 16-name list, and code 0 also shows the first
            // entry. So 0 and 1 both show the first name, 3 shows countrys[2], and 16 shows the
            // last name.
            countryTv.setText(countrys[data.getCountry()]);
        } else
            countryTv.setText(
                    countrys[data.getCountry() - 1]);
//            判断详细地址
        int country = data.getCountry();
        // The detailed address rows are visible only when country - 1 is 0 or less, that is for
        // codes 0 and 1; code 2 gives 1 and hides them.
        if (country - 1 > 0) {
            ad_tv.setVisibility(View.GONE);
            address_rl.setVisibility(View.GONE);
        } else {
            ad_tv.setVisibility(View.VISIBLE);
            address_rl.setVisibility(View.VISIBLE);
        }
//          用户身份
        int role = data.getRole();
        // Roles other than 1, 2 and 99 leave the role text unchanged.
        if (role == 1)
            roleTv.setText("个人");
        else if (role == 2)
            roleTv.setText("公司");
        else if (role == 99)
            roleTv.setText("临时用户");
//          用户生日
        if (data.getAge() != null) {
            // Shown only when present, and formatted as year, month and day followed by their
            // Chinese unit characters.
            SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
            String format = df.format(data.getAge());
            birthdayTv.setText(format);
        }
//        用户性格
        characterTv.setText(characterS[data.getCharacters()]);
//          用户地址
        addressTv.setText(addressS[data.getAddress()]);
//          用户行业
        industryTv.setText(industeys[data.getIndustey()]);
//        婚姻情况
        marriage = data.getMarriage();
//        联系方式
        contactPhone = data.getContactPhone();
        // Contact and signature values go straight into the fields and views without the
        // placeholder check that the business fields get below.
        contactMail = data.getContactMail();
//        签名
        signature = data.getSignature();
        religion = data.getReligion();
//        设置备注
        phone_name_text.setText(contactPhone);
        mail_name_text.setText(contactMail);
        signature_name_text.setText(signature);
//        营业范围
        businessScope = data.getBusinessScope();
//        营业时间
        businessTime = data.getBusinessTime();
        // The business fields are written only when they differ from the 未设置 placeholder;
        // otherwise the view keeps its existing text.
        if (!"未设置".equals(businessScope))
            businessScope_name_text.setText(businessScope);
        if (!"未设置".equals(businessTime))
            businessTime_name_text.setText(businessTime);
    }
}
