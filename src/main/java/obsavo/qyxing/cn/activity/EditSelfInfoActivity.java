/*
 * Lets the user view and edit a profile. The profile arrives as a JSON string in the launching
 * intent, fills the form, and is posted back as JSON. Each chooser dialog writes both a label and
 * a backing field, usually a position in a string array. uploadingInfo reads only those fields and
 * the edit boxes, and falls back to the loaded profile for empty inputs. Pictures and videos come
 * back through onActivityResult, which sends each request code to the multipart upload methods;
 * iconType, set before a picker opens, decides where the returned server path is stored. The
 * shared videos list keeps a trailing placeholder entry that is never sent.
 */
package obsavo.qyxing.cn.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.util.PathUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.adapter.VideoRcAdapter;
import obsavo.qyxing.cn.modle.Result;
import obsavo.qyxing.cn.modle.UploadingResponseModel;
import obsavo.qyxing.cn.modle.UserInfo;
import obsavo.qyxing.cn.modle.UserUpdate;
import obsavo.qyxing.cn.modle.Video;
import obsavo.qyxing.cn.utils.ImageType;
import obsavo.qyxing.cn.utils.MyGson;
import obsavo.qyxing.cn.utils.MyStartLogin;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;
import obsavo.qyxing.cn.utils.TimeUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 编辑个人信息 activity
 */

public class EditSelfInfoActivity extends EditSelfInfoBaseActivity implements View.OnClickListener {

    private RelativeLayout setSex;
    private RelativeLayout setUserIcon;
    private RelativeLayout setAge;
    private RelativeLayout setCountry;
    private RelativeLayout CharacterRl;
    private RelativeLayout addressRl;
    private RelativeLayout industryRl;
    private RelativeLayout education_rl;
    private RelativeLayout nationality_rl;
    private RelativeLayout setBackground;
    private TextView characterTv;
    private TextView addressTv;
    private TextView industryTv;
    private TextView education_tv;
    private TextView nationality_text;
    private TextView ageTv;
    private TextView sexTv;
    private TextView xiTv;
    private TextView countryTv;
    private EditText nickName;
    private EditText heightEt;
    private EditText phone_name_text;
    private EditText mail_name_text;
    private EditText signature_name_text;
    private Button backBtn;
    private Button editBtn;
    /**
     * Option labels loaded from string-array resources in initView. The matching int fields below
     * store the chosen position, so each array and the server's numbering must keep the same
     * order.
     */
    private String[] characterS;
    private String[] addressS;
    private String[] industeys;
    private String[] educations;
    private String[] nationalitys;
    /**
     * Profile parsed in setUserData. uploadingInfo reads it for every field the user left empty,
     * so it has to be set before a save is sent.
     */
    private UserInfo.DataBean dataBeanUser;
    /**
     * Current birthday as a Date; it is used only to compute the constellation text shown in xiTv
     * through TimeUtils.date2Constellation.
     */
    private Date date;
    private String stringHeight;
    /**
     * Server path of the last uploaded video, set in the success callback of uploadingVideo.
     */
    private String videoUrl;
    /**
     * Built in initView over the shared videos list; code that inserts, fills or removes entries
     * refreshes the row through it.
     */
    private VideoRcAdapter videoRcAdapter;
    /**
     * The three privacy fields index photoS, productionS and positionS: 0 allows access, 1 allows
     * friends only, 2 denies.
     */
    private int priAlbum = 0; //相册权限
    private int priWriting = 0;//作品权限
    private int priLocation = 0;//位置权限
    private String sexString = "男";
    private String borthdayString = "";
    private String countryString = "中国";
    private String characterString = "";
    private String addressString = "";
    private String industeyString = "";
    /**
     * Stored choices sent by uploadingInfo, each a position in its matching array.
     */
    private int countryInt = 0;
    private int characterInt = 0;
    private int addressInt = 0;
    private int industeyInt = 0;
    private int education = 0, nationality = 0;
    /**
     * 1 is male and 2 female; setData shows any value other than 2 as male.
     */
    private int sexInt = 1;
    /**
     * Set to 0 once the server accepts the update, then passed to result().
     */
    private int code = -1;
    private RecyclerView recyclerView;
    private RelativeLayout photoRl;
    private RelativeLayout productionRl;
    private RelativeLayout positionRl;
    private TextView photoTv;
    private TextView productionTv;
    private TextView positionTv;
    private RelativeLayout marriage_rl, religion_name_rl;
    private TextView marriage_text;
    private TextView religion_name_text;

    /**
     * Relative server paths from uploads or from the loaded profile. An empty headUrl makes
     * uploadingInfo resend the loaded value instead.
     */
    private String headUrl = "", dynamicUrl = "";
    private ImageView userIcon, indentityCardIcon;
    private RelativeLayout videoRl;
    private RelativeLayout setUserIndentity;
    /**
     * Identity card image path, from the loaded profile or from an upload made while iconType is
     * 3.
     */
    private String indentityCard;
    /**
     * Output Uri of the last camera capture. The camera branches of onActivityResult read it
     * because the picture is written to this file rather than returned in the intent.
     */
    private Uri uri;
    /**
     * 0 after choosing the camera and 1 after choosing the gallery in selectPicFromLocal.
     * onActivityResult uses it to decide whether the image comes from uri or from the returned
     * intent.
     */
    private int photo;
    /**
     * 0 when the user chose to record a video and 1 when picking a local one.
     */
    private int video;
    /**
     * Sentinel value. While dateString still equals it, no birthday was picked, and uploadingInfo
     * resends the stored age.
     */
    private String dateString = "2016-11-01 00:00:00";

    /**
     * setCountryMethod stores the clicked position here in countryInt. setData derives countryInt
     * as the server value minus one.
     */
    final String[] countrys = {"中国", "俄罗斯", "美国", "加拿大", "巴西", "澳大利亚", "印度", "德国", "英国", "法国",
            "新加坡", "泰国", "爱尔兰", "马来西亚", "印度尼西亚", "新西兰"};
    final String[] photoS = {"允许访问相册", "仅好友允许访问相册", "不允许访问相册"};
    final String[] productionS = {"允许访问作品", "仅好友允许访问作品", "不允许访问作品"};
    final String[] positionS = {"允许查看我的位置", "仅好友允许查看我的位置", "不允许看我的位置"};
    final String[] religionS = {"伊斯兰教", "佛教", "基督教", "道教", "天主教"};
    /**
     * marriage holds a position in this array.
     */
    final String[] marriageS = {"保密", "未婚", "已婚"};
    /**
     * Stored as the chosen text, not as an index. setData treats the literal 未设置 as unset and
     * leaves its box empty.
     */
    private String religion = "未设置";
    private int marriage = 0;
    /**
     * Defaults meaning not set. setData copies the server values over them, and uploadingInfo
     * overwrites the last three from their edit boxes.
     */
    private String signature = "未设置";
    private String businessScope = "未设置";
    private String businessTime = "未设置";
    private String contactPhone = "未设置";
    private String contactMail = "未设置";

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    /**
     * Tells where the next uploadingFile result goes: 1 avatar, 2 thumbnail of the newest video, 3
     * identity card. Clicks set it before opening a picker, and the success callback reads it when
     * the response arrives.
     */
    private int iconType = 1;

    /**
     * activity 返回值
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Switches on the request code given to startActivityForResult: 3 identity card, 4 avatar,
        // 5 recorded video, 6 cropped avatar, 10 and 100 picked videos. A cancelled pick is
        // recognised here only by a null intent.
        switch (requestCode) {


            case 3:    //身份证图片返回
                // The camera was used, so the image is at the saved uri field, since the capture
                // was written to EXTRA_OUTPUT.
                if (photo == 0) {
                    setImageUri(uri);
                }else {
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            setImageUri(selectedImage);
                        }
                    }
                }
                break;

            case 4://头像图片返回，进入裁剪
                // The scaled decode here only confirms that the captured file can be found and
                // read. If it cannot, getSmallBitmap shows a toast and returns null, and cropping
                // is skipped.
                if (photo == 0) {
                    Bitmap bitmap = getSmallBitmap(uri);
                    if (bitmap != null) {
                        Intent intent = new Intent(EditSelfInfoActivity.this, ClipImageActivity.class);
                        intent.setData(uri);
                        // The cropper answers with request code 6, which uploads the cropped file.
                        // iconType is still 1 from the avatar click, so the path lands in headUrl.
                        startActivityForResult(intent, 6);
                    }
                } else {
                    if (data != null) {
                        Intent intent = new Intent(EditSelfInfoActivity.this, ClipImageActivity.class);
                        intent.setData(data.getData());
                        startActivityForResult(intent, 6);
                    }
                }

                break;
            case 5: //录制视频
                if (data != null) {
                    int duration = data.getIntExtra("dur", 0);
                    String videoPath = data.getStringExtra("path");

                    // A micro thumbnail is written to a timestamped file in the PathUtil image
                    // directory. A second JPEG copy at quality 40 from saveBitmapFile is the one
                    // uploaded.
                    File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);
                        Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
                        ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                        fos.close();

                        Uri videPathUri = Uri.parse(videoPath);
                        File videoFile = new File(videoPath);
                        // The video and its thumbnail go up as two separate asynchronous requests.
                        // Both callbacks write to videos.get(0), the entry of the newest video.
                        uploadingVideo(videoFile);
                        File imageFile = saveBitmapFile(ThumbBitmap);
                        uploadingFile(imageFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    videos.remove(0);
                }
                break;
            case 6://裁剪返回
                if (data != null) {
                    // The cropper returns the path of the saved crop in the filePath extra rather
                    // than as a Uri.
                    String filePath = data.getStringExtra("filePath");
                    File imageFile = new File(filePath);
                    uploadingFile(imageFile);
                }

                break;
            case 10: //本地选择视频
                if (data != null) {
                    String path = data.getStringExtra("path");
                    upLoadVideo( path);
                }else {
                    // The pick was cancelled, so the placeholder inserted at index 0 before
                    // ImageGridActivity opened is dropped again.
                    videos.remove(0);
                }
                break;
            case 100: //选择视频返回

                if (data != null){
                    String filePath = null;
                int duration = 0;
                // This local uri shadows the camera uri field. The picker returns a content Uri in
                // the uri extra, and its DATA column gives the file path.
                Uri uri = data.getParcelableExtra("uri");
                String[] projects = { MediaStore.Images.Media.DATA, MediaStore.Video.Media.DURATION };
                Cursor c = getContentResolver().query(uri, projects, null, null, null);
                // If no row is found, filePath stays null and is passed on to upLoadVideo as it
                // is.
                if (c.moveToFirst()) {
                    filePath = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    duration = c.getInt(c.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                }
                if (c != null) {
                    c.close();
                }

                    upLoadVideo( filePath );
                }else {
                    videos.remove(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Follows the same steps as the recording case: write a micro thumbnail, upload the video
     * file, then upload a quality 40 copy of the thumbnail. Any exception, such as a null
     * thumbnail for an unreadable file, is printed and stops the remaining steps.
     */
    private void upLoadVideo(String videoPath) {
        File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
            ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.close();

            Log.d("lele", "videoPath : " + videoPath);

            Uri path = Uri.parse(videoPath);
            Log.d("lele", "videoPath--uri : " + path);
            File videoFile = new File(videoPath);
            uploadingVideo(videoFile);

            File imageFile = saveBitmapFile(ThumbBitmap);
            uploadingFile(imageFile);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //上传视频
    private void uploadingVideo(File videoFile) {
        // Multipart POST of the video file through xUtils. The response JSON is mapped to
        // UploadingResponseModel, and code 0 with a non-empty url counts as success.
        RequestParams params = new RequestParams("https://203.0.113.1/jrxc/api/upload");
        params.addHeader( "Content-Type" , "multipart/form-data" );
        params.addHeader( "Accept" , "application/json" );
        params.addParameter( "file" , videoFile );
        params.addParameter( "lele" , "kekekekk" );
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                UploadingResponseModel uploadingResponseModel = gson.fromJson(result, UploadingResponseModel.class);

                if (uploadingResponseModel.getCode() == 0 ){
                    UploadingResponseModel.DataBean dataBeen = uploadingResponseModel.getData();
                    if (!TextUtils.isEmpty(dataBeen.getUrl())) {
                        Log.d("lele", "上传视频 地址 ：" + dataBeen.getUrl());
                        videoUrl = dataBeen.getUrl();
                        // Index 0 is the entry of the video being added, which was placed there
                        // before the picker opened.
                        videos.get(0).setVideoUrl(dataBeen.getUrl());

                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele", "上传视频 异常 ：" + ex);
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
     * Posted to the UI thread because getSmallBitmap can show a toast.
     */
    private void setImageUri(final Uri selectedImage) {
        runOnUiThread(new Runnable() {
            public void run() {
                // Type 2 uploads the file at the resolved path unchanged. Type 1 decodes a
                // downsampled bitmap and uploads a recompressed copy. Any other type uploads
                // nothing.
                int type = ImageType.getIvTypeFromUri(selectedImage);
                if (type == 2) {
                    File file = new File(ImageType.getIvPathFromUri(selectedImage));
                    uploadingFile(file);
                }else if (type == 1) {
                    Bitmap bitmap = getSmallBitmap(selectedImage);
                    if (bitmap != null) {
                        File imageFile = saveBitmapFile(bitmap);
                        uploadingFile(imageFile);
                    }
                }
            }
        });
    }

    //上传文件
    private void uploadingFile(File imageFile) {
        // Shared by the avatar, identity card and video thumbnail uploads. Where the returned path
        // goes depends on iconType when the response arrives, not when the request was sent.
        RequestParams params = new RequestParams("https://203.0.113.1/jrxc/api/upload");
        params.addHeader( "Content-Type" , "multipart/form-data" );
        params.addHeader( "Accept" , "application/json" );
        params.addParameter( "file" , imageFile );
        params.addParameter( "lele" , "kekekekk" );
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                UploadingResponseModel uploadingResponseModel = gson.fromJson(result, UploadingResponseModel.class);
                if (uploadingResponseModel.getCode() == 0 ){
                    UploadingResponseModel.DataBean dataBeen = uploadingResponseModel.getData();
                    if (!TextUtils.isEmpty(dataBeen.getUrl())) {
                        // Type 2 stores the thumbnail path on the newest video and refreshes the
                        // horizontal list.
                        if (getIconType() == 2 ) {
                            dynamicUrl = dataBeen.getUrl();
                            Log.d("lele", "上传视频的图片地址 地址 ：" + dynamicUrl);
                            videos.get(0).setVideoImageUrl(dataBeen.getUrl());
                            videoRcAdapter.notifyDataSetChanged();
                        }else if (getIconType() == 1) {
                            headUrl = dataBeen.getUrl();
                            // The server returns a relative path, so the display URL is the server
                            // base with that path appended.
                            Glide.with(EditSelfInfoActivity.this).load("https://203.0.113.1/jrxc/" + dataBeen.getUrl()).into(userIcon);
                        }else if (getIconType() == 3) {
                            indentityCard = dataBeen.getUrl();
                            Glide.with(EditSelfInfoActivity.this).load("https://203.0.113.1/jrxc/" + dataBeen.getUrl()).into(indentityCardIcon);

                        }
                    }
                }else if (uploadingResponseModel.getCode() == 104) {
                    Toast.makeText(EditSelfInfoActivity.this, "用户未登陆，请登陆", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(EditSelfInfoActivity.this, LoginActivity.class));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele", "上传文件 ： ==== 失败" + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initNet, because it loads the arrays and views that setData
        // indexes into.
        setContentView(R.layout.activity_edit_self_info);  // 编辑个人信息页面
        initView();
        initNet();

    }


    /**
     *  initView
     */
    private void initView() {
        characterS = getResources().getStringArray(R.array.characterP);
        addressS = getResources().getStringArray(R.array.address);
        industeys = getResources().getStringArray(R.array.industryP);
        educations = getResources().getStringArray(R.array.education);
        nationalitys = getResources().getStringArray(R.array.nationality);
        setBackground = (RelativeLayout) findViewById(R.id.background_rl);
        // Background colour saved in shared preferences under color, or 0 when absent.
        int color = SharedPreferencesUtil.getInt(this, "color", 0);
         setBackGroundRL(setBackground, color);

        backBtn = (Button) findViewById(R.id.person_back);
        backBtn.setOnClickListener(this);  // 返回

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.margin_top); //标题栏
        initTitleBar(linearLayout);

        setSex = (RelativeLayout) findViewById(R.id.sex_rl);
        setUserIcon = (RelativeLayout) findViewById(R.id.user_icon_rl);
        videoRl = (RelativeLayout) findViewById(R.id.user_icon_rl01);
        setUserIndentity= (RelativeLayout) findViewById(R.id.user_identity_rl01);

        photoRl = (RelativeLayout) findViewById(R.id.photo_rl);
        productionRl = (RelativeLayout) findViewById(R.id.production_rl);
        positionRl = (RelativeLayout) findViewById(R.id.position_rl);

        marriage_rl = (RelativeLayout) findViewById(R.id.marriage_rl);
        marriage_rl.setOnClickListener(this);

        religion_name_rl = (RelativeLayout) findViewById(R.id.religion_name_rl);
        religion_name_rl.setOnClickListener(this);

        setUserIndentity.setOnClickListener(this);
        photoRl.setOnClickListener(this);
        productionRl.setOnClickListener(this);
        positionRl.setOnClickListener(this);

        photoTv = (TextView) findViewById(R.id.photo_text);
        productionTv = (TextView) findViewById(R.id.production_text);
        positionTv = (TextView) findViewById(R.id.position_text);

        marriage_text = (TextView)findViewById(R.id.marriage_text);

        setAge = (RelativeLayout) findViewById(R.id.age_rl);
        setCountry = (RelativeLayout) findViewById(R.id.country_rl);
        CharacterRl = (RelativeLayout) findViewById(R.id.character_rl);
        addressRl = (RelativeLayout) findViewById(R.id.address_rl);
        industryRl = (RelativeLayout) findViewById(R.id.industry_rl);
        education_rl = (RelativeLayout) findViewById(R.id.education_rl);
        nationality_rl = (RelativeLayout) findViewById(R.id.nationality_rl);
        setSex.setOnClickListener(this);
        setUserIcon.setOnClickListener(this);
        videoRl.setOnClickListener(this);
        setAge.setOnClickListener(this);
        setCountry.setOnClickListener(this);
        CharacterRl.setOnClickListener(this);
        addressRl.setOnClickListener(this);
        industryRl.setOnClickListener(this);
        education_rl.setOnClickListener(this);
        nationality_rl.setOnClickListener(this);

        sexTv = (TextView) findViewById(R.id.sex_text);
        ageTv = (TextView) findViewById(R.id.age_tv);
        xiTv = (TextView) findViewById(R.id.xi_tv);
        countryTv = (TextView) findViewById(R.id.country_tv);
        characterTv = (TextView) findViewById(R.id.character_text);
        addressTv = (TextView) findViewById(R.id.address_text);
        industryTv = (TextView) findViewById(R.id.industry_text);
        education_tv = (TextView) findViewById(R.id.education_tv);
        nationality_text = (TextView) findViewById(R.id.nationality_text);

        userIcon = (ImageView) findViewById(R.id.user_icon);
        indentityCardIcon = (ImageView) findViewById(R.id.user_identity01);

        recyclerView = (RecyclerView) findViewById(R.id.video_rc);
        // Videos scroll horizontally. The adapter also receives this activity along with the
        // shared list.
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(manager);
        videoRcAdapter = new VideoRcAdapter(videos,this);
        recyclerView.setAdapter(videoRcAdapter);
        // Trailing placeholder entry. It stays last because profile videos and new videos are
        // inserted at index 0, and uploadingInfo leaves it out.
        videos.add(new Video());
        nickName = (EditText) findViewById(R.id.nick_name_text);

        heightEt = (EditText) findViewById(R.id.height_et);
        phone_name_text = (EditText) findViewById(R.id.phone_name_text);
        mail_name_text = (EditText) findViewById(R.id.mail_name_text);
        signature_name_text = (EditText) findViewById(R.id.signature_name_text);
        religion_name_text = (TextView) findViewById(R.id.religion_name_text);


        // Until a profile or the date picker replaces it, the birthday label shows today's date,
        // with Calendar's 0-based month shifted to 1-based for display.
        date = new Date();
        Calendar calendar = Calendar.getInstance();
        date.setYear(calendar.get(Calendar.YEAR));
        date.setMonth(calendar.get(Calendar.MONTH));
        date.setDate(calendar.get(Calendar.DAY_OF_MONTH));

        borthdayString = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH)+1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
        ageTv.setText(borthdayString);
        xiTv.setText(TimeUtils.date2Constellation(date));

    }


    private void initNet(){
        // The profile arrives as raw JSON in the mResult extra; when the extra is missing or empty
        // the form keeps its defaults.
        String mResult = getIntent().getStringExtra("mResult");
        if (!TextUtils.isEmpty(mResult)){
            setUserData(mResult);
        }
    }



    public void setUserData(String json) {

        // Dates in the JSON use the pattern yyyy-MM-dd HH:mm:ss, the same one uploadingInfo uses
        // when sending.
        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        UserInfo userInfo = gson.fromJson(json, UserInfo.class);

        dataBeanUser = userInfo.getData();

        setData(dataBeanUser);

    }

    private void setData(UserInfo.DataBean dataBeanUser) {

        // An absId of -1 leaves the whole form at its defaults.
        String absId = dataBeanUser.getAbsId();
        if (!"-1".equals(absId)) {

            // The nickname falls back to the username when empty; if both are empty the box stays
            // blank.
            if (!TextUtils.isEmpty(dataBeanUser.getNickname())){

                nickName.setText(""+dataBeanUser.getNickname());
            }else if (!TextUtils.isEmpty(dataBeanUser.getUsername())) {
                nickName.setText(""+dataBeanUser.getUsername());
            }


            if (!TextUtils.isEmpty(dataBeanUser.getHeadUrl())) {
                // Absolute http URLs are loaded unchanged, and anything else is treated as
                // relative and gets the server base prefixed. Either way headUrl keeps the raw
                // value, so it is resent unchanged.
                boolean b = dataBeanUser.getHeadUrl().startsWith("http");
                if (!b ) {
                    headUrl = dataBeanUser.getHeadUrl();
                    Glide.with(EditSelfInfoActivity.this).load("https://203.0.113.1/jrxc/" + headUrl).error(R.drawable.logio_gray).into(userIcon);
                }else {
                    headUrl = dataBeanUser.getHeadUrl();
                    Glide.with(EditSelfInfoActivity.this).load(headUrl).error(R.drawable.logio_gray).into(userIcon);
                }
            }

            // Each profile video is inserted at index 0, so the list ends up in reverse server
            // order with the placeholder still last: server [A, B] gives [B, A, placeholder].
            List<Video> profileVideos = Arrays.asList(dataBeanUser.getVideo());
            for (int i = 0; i < profileVideos.size();i++){
                videos.add(0,profileVideos.get(i));
            }
            videoRcAdapter.notifyDataSetChanged();


            indentityCard = dataBeanUser.getIdentityCardUrl();
            // The identity card path is always treated as relative and prefixed with the server
            // base.
            Glide.with(EditSelfInfoActivity.this).load("https://203.0.113.1/jrxc/" + indentityCard).error(R.drawable.logio_gray).into(indentityCardIcon);

            sexInt = dataBeanUser.getSex();
            if (sexInt == 2){
                sexTv.setText("女");
            }else {
                sexTv.setText("男");
            }
            // Unlike the picker's label, this one is zero-padded, for example 1990年03月05日.
            SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");

            Date birthday = dataBeanUser.getAge();
            ageTv.setText(df.format(birthday));

            xiTv.setText(TimeUtils.date2Constellation(dataBeanUser.getAge()));

            heightEt.setText(""+dataBeanUser.getHeight());
            // countryInt is the server value minus one, for example 3 becomes 2, which is also the
            // position used for the label below.
            countryInt = dataBeanUser.getCountry() - 1;
            characterInt = dataBeanUser.getCharacters();
            addressInt = dataBeanUser.getAddress();
            industeyInt = dataBeanUser.getIndustey();
            education = dataBeanUser.getEducation();
            nationality = dataBeanUser.getNationality();

            priAlbum = dataBeanUser.getPriAlbum();
            priLocation = dataBeanUser.getPriLocation();
            priWriting = dataBeanUser.getPriWriting();

            // A server value of 0 is shown as the first country instead of indexing position -1.
            if (dataBeanUser.getCountry() == 0) {
                countryTv.setText(countrys[dataBeanUser.getCountry()]);
            } else {
                countryTv.setText(countrys[dataBeanUser.getCountry() - 1]);
            }
            // For server values of 2 and above, the nationality and address rows are hidden. This
            // matches setCountryMethod, where any choice but the first hides them.
            if (dataBeanUser.getCountry() -1 > 0){
                nationality_rl.setVisibility(View.GONE);  // 国籍
                addressRl.setVisibility(View.GONE);// 住址

            }

            // Each stored value is used directly as a position in its array, so a value outside
            // the array's range throws here.
            characterTv.setText(characterS[dataBeanUser.getCharacters()]);
            addressTv.setText(addressS[dataBeanUser.getAddress()]);
            industryTv.setText(industeys[dataBeanUser.getIndustey()]);
            education_tv.setText(educations[dataBeanUser.getEducation()]);
            nationality_text.setText(nationalitys[dataBeanUser.getNationality()]);

            photoTv.setText(photoS[dataBeanUser.getPriAlbum()]);
            productionTv.setText(productionS[dataBeanUser.getPriWriting()]);
            positionTv.setText(positionS[dataBeanUser.getPriLocation()]);

            marriage = dataBeanUser.getMarriage();
            marriage_text.setText(marriageS[marriage]);

            contactPhone = dataBeanUser.getContactPhone();
            contactMail = dataBeanUser.getContactMail();
            signature = dataBeanUser.getSignature();
            religion = dataBeanUser.getReligion();

            // The literal 未设置 marks an unset value, and the matching edit box is left empty.
            if (!"未设置".equals(contactPhone)){
                phone_name_text.setText(contactPhone);
            }
            if (!"未设置".equals(contactMail)){
                mail_name_text.setText(contactMail);
            }
            if (!"未设置".equals(signature)){
                signature_name_text.setText(signature);
            }
            // Religion is also treated as unset when the server sends 0.
            if (!"未设置".equals(religion)){
                if (!"0".equals(religion)){
                    religion_name_text.setText(religion);
                }
            }
        }
    }



    /**
     * 点击响应
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        // Clicks from the rows, the back and save buttons, the video icon and delete views all
        // arrive here and are told apart by view id.
        if (v != null) {
            switch (v.getId()) {
                case R.id.person_back:
                    finish();
                    break;
                case R.id.ensure:        //完成
                    uploadingInfo();
                    break;
                case R.id.sex_rl:       //性别
                    AlertDialog sexDialog = new AlertDialog.Builder(this)
                            .setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case 0://男
                                            sexString = "男";
                                            sexTv.setText("男");
                                            sexInt = 1;
                                            break;
                                        case 1://女
                                            sexInt = 2;
                                            sexString = "女";
                                            sexTv.setText("女");

                                            break;
                                    }
                                }
                            })
                            .create();
                    sexDialog.show();
                    break;
                case R.id.user_icon_rl://用户头像
                    // iconType is set before the picker so the upload callback stores the path in
                    // headUrl. Request code 4 routes the image through cropping first.
                    setIconType(1);
                    selectPicFromLocal(4);
                    break;
                case R.id.user_identity_rl01://身份证图片
                    // Request code 3 uploads without cropping, and iconType 3 stores the returned
                    // path in indentityCard.
                    setIconType(3);
                    selectPicFromLocal(3);
                    break;
                case R.id.photo_rl://相册
                    setAllowMethod(1);

                    break;
                case R.id.production_rl://作品
                    setAllowMethod(2);
                    break;
                case R.id.position_rl://位置
                    setAllowMethod(3);
                    break;
                case R.id.character_rl:

                    setInfoMethod(1);

                    break;
                case R.id.address_rl: //住址
                    setInfoMethod(2);

                    break;
                case R.id.industry_rl://行业
                    setInfoMethod(3);
                    break;
                case R.id.age_rl: //年龄
                    setDateMethod();
                    break;
                case R.id.country_rl: //国家
                    setCountryMethod();
                    break;
                case R.id.marriage_rl:
                    setAllowMethod(4);

                    break;
                case R.id.religion_name_rl:
                    setAllowMethod(5);

                    break;
                case R.id.education_rl:
                    setInfoMethod(4);

                    break;
                case R.id.nationality_rl:
                    setInfoMethod(5);
                    break;
                case R.id.user_icon01://视频图标
                    // Camera records a new video; local opens ImageGridActivity with request code
                    // 10.
                    String[] movieS = {"相机","本地" };

                    AlertDialog dialog = new AlertDialog.Builder(this)
                            .setItems(movieS, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case 0://相机
                                            video = 0;
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                // On Android 6.0 and later, the camera opens only
                                                // once CAMERA is granted. Otherwise permission for
                                                // camera and audio is requested under
                                                // MY_PERMISSIONS_REQUEST_CAMERA.
                                                if (ContextCompat.checkSelfPermission(EditSelfInfoActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED  ) {
                                                    //申请相机和录音权限
                                                    ActivityCompat.requestPermissions(EditSelfInfoActivity.this, new String[]{Manifest.permission.CAMERA , Manifest.permission.RECORD_AUDIO },
                                                            MY_PERMISSIONS_REQUEST_CAMERA);
                                                }else {
                                                    callCamera();
                                                }
                                            }else {
                                                callCamera();
                                            }

                                            break;
                                        case 1://本地
                                            video = 1;
                                            // A blank entry goes to index 0 first so the upload
                                            // callbacks can fill it through videos.get(0); a
                                            // cancelled pick removes it again.
                                            videos.add(0,new Video());
                                            Intent selectV = new Intent(
                                                    EditSelfInfoActivity.this,
                                                    ImageGridActivity.class);
                                            startActivityForResult(selectV, 10);
                                            break;


                                    }
                                }
                            })
                            .create();
                    dialog.show();
                    // Runs as soon as show returns, before any choice is made, so thumbnail
                    // uploads from either branch are stored on the video entry.
                    setIconType(2);
                    break;
                case R.id.delete:
                    // The delete view's tag holds the position of the entry to remove, and the
                    // cast unboxes it.
                    int de_po = (int) v.getTag();
                    videos.remove(de_po);
                    videoRcAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * i picks the option array: 1 album privacy, 2 works privacy, 3 location privacy, 4 marriage,
     * 5 religion. A click writes the label and the backing field; religion is stored as text, the
     * others as the clicked position.
     */
    private void setAllowMethod(final int i) {
        String[] items = null;
        if (i == 1) {

            items = photoS;
        } else if (i == 2) {
            items = productionS;
        } else if (i == 3) {
            items = positionS;
        }else if (i == 4) {
            items = marriageS;
        }else if (i == 5) {
            items = religionS;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (i == 1) {
                            photoTv.setText(photoS[which]);
                            priAlbum = which;
                        } else if (i == 2) {
                            productionTv.setText(productionS[which]);
                            priWriting = which;

                        } else if (i == 3) {
                            positionTv.setText(positionS[which]);
                            priLocation = which;
                        }else if (i == 4) {
                            marriage_text.setText(marriageS[which]);
                            marriage = which;
                        }else if (i == 5) {
                            religion_name_text.setText(religionS[which]);
                            religion = religionS[which];
                        }
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * Same pattern for the resource-backed lists: 1 character, 2 address, 3 industry, 4 education,
     * 5 nationality. Each stores the clicked position.
     */
    private void setInfoMethod(final int i) {
        String[] items = null;
        if (i == 1) {

            items = characterS;
        } else if (i == 2) {
            items = addressS;
        } else if (i == 3) {
            items = industeys;
        }else if (i == 4) {
            items = educations;
        }else if (i == 5) {
            items = nationalitys;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (i == 1) {
                            characterTv.setText(characterS[which]);
                            characterInt = which;
                        } else if (i == 2) {
                            addressTv.setText(addressS[which]);

                            addressInt = which;
                        } else if (i == 3) {
                            industryTv.setText(industeys[which]);
                            industeyInt = which;
                        }else if (i == 4) {
                            education_tv.setText(educations[which]);
                            education = which;
                        }else if (i == 5) {
                            nationality_text.setText(nationalitys[which]);
                            nationality = which;
                        }
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * Builds a UserUpdate from the edit boxes and stored choices, posts it as a JSON body, and
     * returns to the caller on success. Text fields left empty fall back to the values loaded in
     * setData.
     */
    private void uploadingInfo() {
        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

        UserUpdate userUpdate = new UserUpdate();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The string is parsed before the sentinel check. If a date was picked, for example
            // 1990-3-5 00:00:00, that Date is sent; otherwise the loaded age is sent.
            Date birthday = df.parse(dateString);
            if (!"2016-11-01 00:00:00".equals(dateString)) {
                userUpdate.setAge(birthday);
            }else {
                userUpdate.setAge(dataBeanUser.getAge());
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        userUpdate.setSex(sexInt);
        if (!TextUtils.isEmpty(headUrl)) {
            userUpdate.setHeadUrl(headUrl);
        }else {
            userUpdate.setHeadUrl(dataBeanUser.getHeadUrl());
        }
        if (!TextUtils.isEmpty(nickName.getText().toString())){
            userUpdate.setNickname(nickName.getText().toString());
        }else {
            userUpdate.setNickname(dataBeanUser.getNickname());
        }
        if (!TextUtils.isEmpty(indentityCard)){
            userUpdate.setIdentityCardUrl(indentityCard);
        }else {
            userUpdate.setIdentityCardUrl(dataBeanUser.getIdentityCardUrl());
        }

        // The last entry is the placeholder and is left out. With [B, A, placeholder], two videos
        // are sent; with only the placeholder, an empty array is sent.
        if (videos.size() > 1) {
            Video[] videoss = new Video[videos.size() - 1];
            for (int i = 0; i < videos.size() - 1; i++) {
                videoss[i] = videos.get(i);
            }
            userUpdate.setVideo(videoss);
        } else {
            Video[] video = new Video[0];
            userUpdate.setVideo(video);
        }

        stringHeight = heightEt.getText().toString();
        if (!TextUtils.isEmpty(stringHeight)) {
            userUpdate.setHeight(stringHeight);
        }else {
            userUpdate.setHeight(dataBeanUser.getHeight());
        }
        // religion starts as 未设置 and is replaced by setData or by the religion dialog.
        if (!TextUtils.isEmpty(religion)){
            userUpdate.setReligion(religion);
        }else {
            userUpdate.setReligion(dataBeanUser.getReligion());
        }
        signature = signature_name_text.getText().toString();
        if (!TextUtils.isEmpty(signature)){
            userUpdate.setSignature(signature);
        }else {
            userUpdate.setSignature(dataBeanUser.getSignature());
        }
        contactPhone = phone_name_text.getText().toString();
        if (!TextUtils.isEmpty(contactPhone)){
            userUpdate.setContactPhone(contactPhone);
        }else {
            userUpdate.setContactPhone(dataBeanUser.getContactPhone());
        }
        contactMail = mail_name_text.getText().toString();
        if (!TextUtils.isEmpty(contactMail)){
            userUpdate.setContactMail(contactMail);
        }else {
            userUpdate.setContactMail(dataBeanUser.getContactMail());
        }

        // businessScope and businessTime are never edited in this screen, so they go out with
        // their 未设置 defaults.
        userUpdate.setBusinessScope(businessScope);
        userUpdate.setBusinessTime(businessTime);
        userUpdate.setMarriage(marriage);
        // The country, list and privacy choices are sent as positions in their arrays.
        userUpdate.setCountry(countryInt);
        userUpdate.setCharacters(characterInt);
        userUpdate.setAddress(addressInt);
        userUpdate.setIndustey(industeyInt);
        userUpdate.setEducation(education);
        userUpdate.setNationality(nationality);
        userUpdate.setPriAlbum(priAlbum);
        userUpdate.setPriWriting(priWriting);
        userUpdate.setPriLocation(priLocation);


        // Serialised with the shared MyGson instance and sent as a body part named body with type
        // application/json.
        String s = MyGson.gson.toJson(userUpdate);
        RequestParams params = new RequestParams("https://203.0.113.1/jrxc/api/user/update");
        params.addBodyParameter("body", s, "application/json");

        Log.d("lele", "上传 ： " + s);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                Result respondCodeModle = gson.fromJson(result, Result.class);
                // On code 0, result() finishes the activity, but the toast and the saving of the
                // response data under coins still run afterwards in this callback.
                if (respondCodeModle.getCode() == 0 ) {
                    code = 0;
                    result(code);
                    Toast.makeText(EditSelfInfoActivity.this, "更新成功", Toast.LENGTH_SHORT).show();
                    SharedPreferencesUtil.saveLong(EditSelfInfoActivity.this, "coins", respondCodeModle.getData());
                }else if (respondCodeModle.getCode() == 105) {
                    Toast.makeText(EditSelfInfoActivity.this, "" + respondCodeModle.getMsg(), Toast.LENGTH_SHORT).show();
                }else {
                    MyStartLogin.goLogin(EditSelfInfoActivity.this, respondCodeModle.getCode());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele", "更新个人信息异常 ：" + ex);
                // Any network or HTTP failure shows a prompt asking the user to complete the
                // information.
                Toast.makeText(EditSelfInfoActivity.this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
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
     * Reports back with result code 1 and the code extra, for example 0 after a successful save,
     * then closes the screen.
     */
    private void result(int code) {
        Intent intent = new Intent();
        intent.putExtra("code", code);
        setResult(1, intent);
        finish();
    }

    /**
     * Picking the first country shows the address and nationality rows again, and any other choice
     * hides them. countryInt takes the clicked position.
     */
    private void setCountryMethod() {

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setItems(countrys, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        countryString = countrys[which];
                        countryTv.setText(countryString);
                        if (which == 0){
                            addressRl.setVisibility(View.VISIBLE);
                            nationality_rl.setVisibility(View.VISIBLE);
                        }else {
                            addressRl.setVisibility(View.GONE);
                            nationality_rl.setVisibility(View.GONE);
                        }

                        countryInt = which;
                    }
                })
                .create();
        alertDialog.show();

    }

    /**
     * The dialog is created for 2011-01-01 and moved to today's date before it is shown.
     */
    private void setDateMethod() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based. Picking 5 March 1990 gives month 2, the label
                // 1990年3月5日 and dateString 1990-3-5 00:00:00, which uploadingInfo parses with
                // yyyy-MM-dd HH:mm:ss.
                borthdayString = year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日";
                ageTv.setText(borthdayString);

                dateString = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " 00:00:00";

                // This Date constructor takes the year minus 1900 and a zero-based month, so the
                // example above becomes Date(90, 2, 5).
                date = new Date(year - 1900, monthOfYear, dayOfMonth);
                xiTv.setText(TimeUtils.date2Constellation(date));
            }

        }, 2011, 00, 1);
        datePickerDialog.setMessage("请选择出生日期");
        Calendar cal = Calendar.getInstance();
        int iDay = cal.get(Calendar.DAY_OF_MONTH);
        int iMonth = cal.get(Calendar.MONTH);
        int iYear = cal.get(Calendar.YEAR);
        datePickerDialog.updateDate(iYear, iMonth, iDay);
        datePickerDialog.show();
    }

    /**
     * 拍照或从图库获取图片
     */
    protected void selectPicFromLocal(final int i) {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"相机", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0://相机
                                photo = 0;
                                if (EaseCommonUtils.isExitsSdcard()) {
                                    // 拍照
                                    Intent intent = new Intent();
                                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);

                                    // The file name uses SystemClock.currentThreadTimeMillis, the
                                    // calling thread's running time in milliseconds, in a folder
                                    // under external storage. The Uri is kept in the uri field for
                                    // onActivityResult.
                                    String uriFilePath = "/ObsaVo" + SystemClock.currentThreadTimeMillis()+".jpg";
                                    File file = new File(Environment.getExternalStorageDirectory() +uriFilePath);
                                    uri = Uri.fromFile(file);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                    startActivityForResult(intent, i);
                                } else {
                                    Toast.makeText(EditSelfInfoActivity.this, "SD卡不存在，不能拍照", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 1://相册
                                photo = 1;
                                Intent intent;
                                // Before KitKat, a generic image chooser is used; from KitKat on,
                                // the picker targets the external images store directly.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                                    intent.setType("image/*");
                                } else {
                                    intent = new Intent( Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                                }
                                startActivityForResult(intent, i);
                                break;
                        }
                    }
                }).create().show();
    }

    /**
     * Resolves the Uri to a file path, then decodes it downsampled toward 480 by 800. A queried
     * Uri is resolved through its DATA column; when the query returns no cursor, the Uri's own
     * path is used. A missing path or file shows a toast and returns null.
     */
    public Bitmap getSmallBitmap(Uri selectedImage) {
        String picturePath=null;
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(selectedImage,
                filePathColumn, null, null, null);
        if (cursor != null) {
            boolean found = cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // With no row, picturePath stays null and the toast branch below is taken; the literal
            // text null is handled the same way.
            picturePath = found ? cursor.getString(columnIndex) : null;
            cursor.close();
            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(this, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return null;
            }
        } else {
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(this, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return null;

            }
            picturePath = file.getAbsolutePath();
        }


        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the dimensions into options. The second decodes the pixels
        // with the sample size derived from those dimensions.
        options.inJustDecodeBounds=true;
        BitmapFactory.decodeFile(picturePath,options);
        options.inSampleSize = calculateInSampleSize(options,480,800);
        options.inJustDecodeBounds=false;
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath,options);
        return bitmap;

    }



    /**
     * Returns 1 when the image fits within reqWidth by reqHeight, and otherwise the smaller of the
     * rounded height and width ratios. For height 1600 and width 960 against 800 by 480, both
     * ratios are 2, giving 2. For height 1000 and width 400, the ratios round to 1 and 1, so
     * nothing is downsampled.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float)height/(float)reqHeight);
            int  widthRatio = Math.round((float)width/(float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
    /**
     * Writes the bitmap as a quality 40 JPEG named image plus the current milliseconds, in a
     * folder under external storage, and creates the folder if needed. An IOException is printed
     * and the File is still returned, so callers upload whatever was written.
     */
    public File saveBitmapFile(Bitmap bitmap){
        long time = System.currentTimeMillis();
        File dir = new File(Environment.getExternalStorageDirectory() + "/ObsaVo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir,"image"+time+".jpg");//将要保存图片的路径
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }


}
