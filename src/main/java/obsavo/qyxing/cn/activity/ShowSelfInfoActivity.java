/*
 * Shows the user's profile. On creation it reads the cached profile JSON from the single row of
 * the local xUtils User table and renders it through setUserData and setData, which fill the text
 * views and load the avatar images with Glide. The edit button opens EditSelfInfoActivity with the
 * last rendered JSON. When that screen returns any result intent and the network is up, the
 * profile is fetched again, the cached row is replaced, MainActivity's static instance is finished
 * and an EventModel with update 1 is posted on EventBus. initView must run before initNet, because
 * setData writes into the views and string arrays that initView loads.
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
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;
import obsavo.qyxing.cn.utils.TimeUtils;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 个人信息界面
 */
public class ShowSelfInfoActivity extends BaseActivityInfo01 implements View.OnClickListener{

    private Button backBtn, editBtn;
    private RelativeLayout title;
    private ImageView userIcon,dynamicIcon;
    private TextView userName, nickName, sexText, birthdayTv, constellationTv, countryTv, roleTv
            ,characterTv, addressTv, industryTv, heightTv, educationTv, nationalityTv,mail_name_text, id_tv,
            marriage_text, phone_name_text, signature_name_text, religion_name_text;
    private RelativeLayout address_rl, nationality_rl;

    /**
     * Option labels loaded from resources in initView; setData indexes them directly with the
     * integer codes in the profile data.
     */
    private String[] characterS, addressS, industeys, educations, nationalitys;
    private User user;
    /**
     * Both are built in initNet and reused by updateUserInfo to rewrite the cached profile row.
     */
    private DbManager dbManager;
    private DbManager.DaoConfig daoConfig;
    /**
     * Passed to startActivityForResult; onActivityResult does not compare it and only checks that
     * a result intent came back.
     */
    private int REQUEST_CODE = 1;
    private UserInfo.DataBean data;
    /**
     * Raw JSON of the profile last rendered, handed to the editor as the "mResult" extra; it stays
     * empty until the cache or the server supplies a profile.
     */
    private String mResult = "";
    final String[] countrys = new String[] {"中国","俄罗斯","美国","加拿大","巴西","澳大利亚","印度","德国","英国","法国","新加坡","泰国","爱尔兰","韩国","马来西亚","印度尼西亚","新西兰"};
    final String[] photoS = new String[] {"允许访问相册","仅好友允许访问相册","不允许访问相册"};
    final String[] productionS = new String[] {"允许访问作品","仅好友允许访问作品","不允许访问作品"};
    final String[] positionS = new String[] {"允许查看我的位置","仅好友允许查看我的位置","不允许看我的位置"};
    /**
     * Indexed by the marriage code: 0, 1 or 2.
     */
    final String[] marriageS = new String[] {"保密","未婚","已婚"};
    /**
     * Placeholder values kept until setData overwrites them with the server's fields.
     */
    private String religion = "未设置",signature = "未设置",businessScope = "未设置",businessTime = "未设置",
            contactPhone = "未设置",contactMail = "未设置";
    private int marriage = 0;
    /**
     * 0 (also the value when the extra is absent) makes leaving this screen start MainActivity;
     * any other value just finishes it.
     */
    private int isMain = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_self_info);
        // The extra is read first so the back handlers see the right mode.
        setBackSkip();
        initView();
        initNet();
    }

    private void setBackSkip() {
        isMain = getIntent().getIntExtra("isMain",0);
    }


    /**
     * Only Back leaves the screen; other keys get the default handling. With isMain 0 the event is
     * consumed after MainActivity is started, so it is not passed on to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode != KeyEvent.KEYCODE_BACK){
            return super.onKeyDown(keyCode, event);
        }
        if(isMain == 0){
            Intent intent = new Intent(ShowSelfInfoActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
            return true;
        }else {
            finish();
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Any non-null result intent counts as a change; 0 from getNetworkType is the value initNet
     * treats as offline, so without a connection the screen keeps its current data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null){

            if(getNetworkType() != 0){
                updateUserInfo();
                // MainActivity exposes a static instance; it is finished only when one is set, and
                // subscribers to the posted EventModel are told to refresh.
                MainActivity mainC = MainActivity.mainC;
                if(mainC != null){
                    mainC.finish();
                }
                EventModel eventModel = new EventModel();
                eventModel.setUpdate(1);
                EventBus.getDefault().post(eventModel);

            }
        }
    }



    /**
     * Fetches the current profile with a GET. Only a response whose code is 0 is cached and
     * rendered. The error, cancel and finish callbacks are empty, so a failed request leaves the
     * displayed data unchanged.
     */
    private void updateUserInfo() {
        String url = "https://203.0.113.1/jrxc/api/user/info/0";
        RequestParams entity = new RequestParams(url);

        x.http().get(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("lele","获取个人信息 result : "+result);
                Gson gson = new GsonBuilder()
                        .setPrettyPrinting()
                        .disableHtmlEscaping()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                UserInfo userInfo = gson.fromJson(result, UserInfo.class);
                int code = userInfo.getCode();
                if (code == 0) {
                    // The raw JSON is stored as bytes in the platform default charset; initNet
                    // turns it back into a String the same way.
                    user.setUserInfo(result.getBytes());
                    try {
                        // All User rows are deleted before saving, so the table holds one row and
                        // initNet's findAll().get(0) reads this latest profile.
                        dbManager.delete(User.class);
                        x.getDb(daoConfig).save(user);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    // Updating mResult keeps the JSON sent to the editor in step with what is
                    // shown.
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

    /**
     * Loads the option arrays, applies the background colour stored under the "color" preference
     * (default 0), sets up the title bar margin and binds every view that setData writes to.
     */
    private void initView() {
        characterS = getResources().getStringArray(R.array.characterP);
        addressS = getResources().getStringArray(R.array.address);
        industeys = getResources().getStringArray(R.array.industryP);
        educations = getResources().getStringArray(R.array.education);
        nationalitys = getResources().getStringArray(R.array.nationality);
        RelativeLayout background = (RelativeLayout) findViewById(R.id.background_rl);
        int color = SharedPreferencesUtil.getInt(ShowSelfInfoActivity.this, "color", 0);
        setBackGroundRL(background, color);
        title = (RelativeLayout) findViewById(R.id.person_title_ll);
        LinearLayout margin_top = (LinearLayout) findViewById(R.id.margin_top);
        initTitleBar(margin_top);
        backBtn = (Button) findViewById(R.id.person_back);
        editBtn = (Button) findViewById(R.id.edit_btn);
        backBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        userName = (TextView) findViewById(R.id.user_name);
        id_tv = (TextView) findViewById(R.id.id_tv);
        nickName = (TextView) findViewById(R.id.nick_name_text);
        sexText = (TextView) findViewById(R.id.sex_text);
        birthdayTv = (TextView) findViewById(R.id.age_tv);
        constellationTv = (TextView) findViewById(R.id.xi_tv);
        countryTv = (TextView) findViewById(R.id.country_tv);
        roleTv = (TextView) findViewById(R.id.role_tv);
        characterTv = (TextView) findViewById(R.id.character_text);
        addressTv = (TextView) findViewById(R.id.address_text);
        industryTv = (TextView) findViewById(R.id.industry_text);
        heightTv = (TextView) findViewById(R.id.height_tv);
        educationTv = (TextView) findViewById(R.id.education_text);
        nationalityTv = (TextView) findViewById(R.id.nationality_text);
        phone_name_text = (TextView) findViewById(R.id.phone_name_text);
        mail_name_text = (TextView) findViewById(R.id.mail_name_text);
        signature_name_text = (TextView) findViewById(R.id.signature_name_text);
        religion_name_text = (TextView) findViewById(R.id.religion_name_text);
        marriage_text = (TextView) findViewById(R.id.marriage_text);
        userIcon = (ImageView) findViewById(R.id.user_icon);
        dynamicIcon = (ImageView) findViewById(R.id.user_icon01);
        address_rl = (RelativeLayout) findViewById(R.id.address_rl);
        nationality_rl = (RelativeLayout) findViewById(R.id.nationality_rl);
    }

    /**
     * Opens the "jrxc.db" database (version 1, no-op upgrade listener) and renders any cached
     * profile at once, so the screen has data even offline. It then shows a connect-to-network
     * toast when the network type is 0, or calls initData and setListener otherwise.
     */
    private void initNet() {
        user = new User();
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
            List<User> users = dbManager.findAll(User.class);
            // With a null or empty table, the views keep their layout defaults and mResult stays
            // empty.
            if(users != null && users.size() != 0){
                String result = new String(users.get(0).getUserInfo());
                mResult = result;
                setUserData(result);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        if(getNetworkType() == 0){
            Toast.makeText(ShowSelfInfoActivity.this, "请连接网络", Toast.LENGTH_SHORT).show();
        }else{
            initData();
            setListener();
        }

    }

    /**
     * The date format lets Gson parse the profile's date fields (the birthday in age) as Date
     * objects before the data bean goes to setData.
     */
    public void setUserData(String userData){
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        UserInfo userInfo = gson.fromJson(userData, UserInfo.class);
        UserInfo.DataBean dataBeanUser = userInfo.getData();
        setData(dataBeanUser);
    }

    private void initData() {

    }

    private void setListener() {

    }

    /**
     * Back behaves like the Back key: it returns to MainActivity when isMain is 0, otherwise it
     * only finishes.
     */
    @Override
    public void onClick(View v) {
        if(v != null){
            switch (v.getId()){
                case R.id.person_back:
                    if (isMain == 0){
                        Intent intent = new Intent(ShowSelfInfoActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        finish();
                    }

                    break;
                case R.id.edit_btn:
                    Intent intent = new Intent(ShowSelfInfoActivity.this, EditSelfInfoActivity.class);
                    // The editor receives the current JSON so it can start from the displayed
                    // values.
                    intent.putExtra("mResult",mResult);
                    startActivityForResult(intent, REQUEST_CODE);
                    break;
            }
        }
    }
    /**
     * Keeps the bean and copies each field into its view. For the name, username wins and mobile
     * is the fallback; for the nickname, nickname wins and username is the fallback. When both
     * candidates are empty, the view keeps its previous text.
     */
    public void setData(UserInfo.DataBean data){
        this.data = data;
        id_tv.setText(""+data.getId());
        if(!TextUtils.isEmpty(data.getUsername())){
            userName.setText(""+data.getUsername());
        }else if(!TextUtils.isEmpty(data.getMobile())){
            userName.setText(""+data.getMobile());
        }
        if(!TextUtils.isEmpty(data.getNickname())){
            nickName.setText(""+data.getNickname());
        }else if(!TextUtils.isEmpty(data.getUsername())){
            nickName.setText(""+data.getUsername());
        }
        // Only code 2 shows 女; any other value, including 0, shows 男.
        if(data.getSex() == 2){
            sexText.setText("女");
        }else {
            sexText.setText("男");
        }
        if (!TextUtils.isEmpty(data.getHeadUrl())){
            boolean isAbsoluteUrl = data.getHeadUrl().startsWith("http");
            if(!isAbsoluteUrl){
                String headUrl = "https://203.0.113.1/jrxc/"+data.getHeadUrl();
                Glide.with(this).load(headUrl).error(R.drawable.logio_gray).into(userIcon);
            }else{
                String headUrl = data.getHeadUrl();
                Glide.with(this).load(headUrl).error(R.drawable.logio_gray).into(userIcon);
            }
        }
        if(!TextUtils.isEmpty(data.getDynamicUrl())){
            String dynamicUrl = "https://203.0.113.1/jrxc/"+data.getDynamicUrl();
            Glide.with(this).load(dynamicUrl).error(R.drawable.logio_gray).into(dynamicIcon);
        }
        // This local list shadows the field of the same name, and the lookups below use it.
        final String[] countrys = new String[] {"中国","俄罗斯","美国","加拿大","巴西","澳大利亚","印度","德国","英国","法国","新加坡","泰国","爱尔兰","马来西亚","印度尼西亚","新西兰"};
        // Codes 0 and 1 both map to index 0, and code n of 1 or more maps to n-1; for example, 3
        // shows the entry at index 2.
        if(data.getCountry() == 0){
            countryTv.setText(countrys[data.getCountry()]);
        }else{
            countryTv.setText(countrys[data.getCountry()-1]);
        }
        // True when the country code is 2 or more. The nationality and address rows and their
        // divider lines are then hidden, while codes 0 and 1 keep them visible.
        if(data.getCountry()-1>0){
            nationality_rl.setVisibility(View.GONE);
            address_rl.setVisibility(View.GONE);
            findViewById(R.id.nationality_tv_line).setVisibility(View.GONE);
            findViewById(R.id.address_tv_line).setVisibility(View.GONE);
        }
        // Role codes other than 1, 2 and 99 leave the role text unchanged.
        if(data.getRole() == 1){
            roleTv.setText("个人");
        }
        else if(data.getRole() == 2){
            roleTv.setText("公司");
        }
        else if(data.getRole() == 99){
            roleTv.setText("临时用户");
        }
        // The birthday is shown as year/month/day, and TimeUtils derives the constellation from
        // the same Date.
        if(data.getAge()!=null){
            SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
            String format = df.format(data.getAge());
            birthdayTv.setText(format);
            constellationTv.setText(TimeUtils.date2Constellation(data.getAge()));
        }
        // The integer codes below are used directly as indexes into the resource arrays loaded in
        // initView.
        heightTv.setText(data.getHeight()+"cm");
        characterTv.setText(characterS[data.getCharacters()]);
        addressTv.setText(addressS[data.getAddress()]);
        industryTv.setText(industeys[data.getIndustey()]);
        educationTv.setText(educations[data.getEducation()]);
        nationalityTv.setText(nationalitys[data.getNationality()]);
        // The stored code is kept in the marriage field as well as shown.
        marriage = data.getMarriage();
        marriage_text.setText(marriageS[marriage]);
        contactPhone = data.getContactPhone();
        contactMail = data.getContactMail();
        signature = data.getSignature();
        religion = data.getReligion();
        phone_name_text.setText(contactPhone);
        mail_name_text.setText(contactMail);
        signature_name_text.setText(signature);
        // A religion of "0" is treated as not set and shown as 未设置.
        if(!"0".equals(religion)){
            religion_name_text.setText(religion);
        }else {
            religion_name_text.setText("未设置");
        }

    }


}
