/*
 * Shows one header image and decides what a tap on it opens, using the fragment arguments, login
 * values in shared preferences and the first `User` row in the local xUtils database.
 * `onCreateView` opens the database, reads the "imageUrl" and "userId" arguments, loads the image
 * with Glide and wires the tap to `headIconClickMethod`. A tap opens one of three things. A "-1"
 * or empty id opens `ADXCompanyActivity`. The logged-in user's own id opens a profile screen
 * chosen by the stored role. Any other id opens `PhotoDialog` showing this image.
 */
package obsavo.qyxing.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.activity.ADXCompanyActivity;
import obsavo.qyxing.cn.activity.PhotoDialog;
import obsavo.qyxing.cn.activity.ShowCompanyInfoActivity;
import obsavo.qyxing.cn.activity.ShowSelfInfoActivity;
import obsavo.qyxing.cn.helper.User;
import obsavo.qyxing.cn.modle.ArticleModel;
import obsavo.qyxing.cn.modle.UserInfo;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.MyGson;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ImageFragment extends Fragment {
    private String imageUrl;
    private ImageView mHeadImg;
    private String userId;
    //xutils框架的全局DB变量
    private DbManager.DaoConfig daoConfig;
    private DbManager dbManager;

    public  ImageFragment(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.header_image_layout, container, false);
        // Database "jrxc.db" at version 1; the upgrade listener body is empty, so no migration
        // code runs from here.
        daoConfig = new DbManager.DaoConfig()
                .setAllowTransaction(true)
                .setDbName("jrxc.db")
                .setDbVersion(1)
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

                    }
                });
        dbManager = x.getDb(daoConfig);
        mHeadImg = (ImageView) view.findViewById(R.id.head_main_view_img);
        // Arguments must have been set before the view is created; `userId` must be non-null
        // because the click handler calls `equals` on it.
        imageUrl = getArguments().getString("imageUrl");
        userId = getArguments().getString("userId");
        if (!TextUtils.isEmpty(imageUrl)) {
            // A value not starting with "http" is treated as a server-relative path, e.g.
            // "res/a.jpg" becomes `NetConfig.HEAD_RES_URL` + "res/a.jpg"; "http..." and "https..."
            // values load unchanged, with the logo shown while loading and on failure.
            boolean isHttp = imageUrl.startsWith("http");
            if (!isHttp) {
                String headUrl = NetConfig.HEAD_RES_URL + imageUrl;
                Glide.with(this)
                        .load(headUrl)
                        .placeholder(R.drawable.logo_01)
                        .error(R.drawable.logo_01)
                        .into(mHeadImg);
            } else {
                Glide.with(this)
                        .load(imageUrl)
                        .placeholder(R.drawable.logo_01)
                        .error(R.drawable.logo_01)
                        .into(mHeadImg);
            }
        } else {
            // With no image URL, the logo itself is displayed.
            Glide.with(this)
                    .load(R.drawable.logo_01)
                    .placeholder(R.drawable.logo_01)
                    .into(mHeadImg);
        }
        mHeadImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        headIconClickMethod();
                    }
                });
        return view;
    }

    //头像的点击事件
    private void headIconClickMethod() {
        // The "-1" check runs first, so the later `"-1".equals` test can only fail here and the
        // final else branch is reached only by an empty id.
        if(userId.equals("-1")){
            startActivity(new Intent(getContext(), ADXCompanyActivity.class));
        }else {
            List<User> list = null;
            try {
                // On `DbException` the trace is printed and `list` stays null, so the own-profile
                // branch below silently does nothing.
                list = dbManager.findAll(User.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
            boolean loginState = SharedPreferencesUtil.getBoolean(getContext(), "loginState", false);
            String absId = SharedPreferencesUtil.getString(getContext(), "absId", "");
            if (!"".equals(userId) && !"-1".equals(userId)) {
                // The tapped id matches the stored "absId". A screen opens only when "loginState"
                // is true and at least one `User` row exists; otherwise the tap has no effect.
                if (userId.equals(absId)) {
                    if (loginState) {
                        //根据用户的身份去启动相应的activity
                        if (list != null && list.size() != 0) {
                            // The first row's stored user info is parsed as a `UserInfo` JSON
                            // document, and its data role picks the screen.
                            String userinfo = new String(list.get(0).getUserInfo());
                            UserInfo userInfo = MyGson.gson.fromJson(userinfo, UserInfo.class);
                            if (userInfo.getData().getRole() == 2) {   //公司
                                // Both profile screens receive "isMain" = 0.
                                getActivity().startActivity(new Intent(getContext(), ShowCompanyInfoActivity.class).putExtra("isMain", 0));
                            } else {
                                getActivity().startActivity(new Intent(getContext(), ShowSelfInfoActivity.class).putExtra("isMain", 0));
                            }
                        }

                    }
                } else {
                    //放大该图片
                    List<ArticleModel.RowsBean.BodyObjBean> bodyObjBeen = new ArrayList<ArticleModel.RowsBean.BodyObjBean>();
                    // Type 2 with the raw "imageUrl" argument, not the `HEAD_RES_URL`-prefixed
                    // address used for display.
                    ArticleModel.RowsBean.BodyObjBean bodyObjBean = new ArticleModel.RowsBean.BodyObjBean();
                    bodyObjBean.setType(2);
                    bodyObjBean.setImgUrl(imageUrl);
                    bodyObjBeen.add(bodyObjBean);

                    Intent intent = new Intent(getContext(), PhotoDialog.class);
                    Bundle bundle = new Bundle();
                    Gson gson = new Gson();
                    // The one-item list travels as a JSON string under "rowsBean", with "position"
                    // 0 selecting that single entry.
                    String array = gson.toJson(bodyObjBeen);
                    bundle.putString("rowsBean", array);
                    bundle.putInt("position", 0);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
            } else {   //此处进入广告公司
                startActivity(new Intent(getContext(), ADXCompanyActivity.class));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
