/*
 * Edits a company profile. The screen is filled from the UserInfo JSON passed in the "mResult"
 * extra, and on the ensure click the edited values are posted as a UserUpdate JSON to
 * NetConfig.UPDATE_PW. Images and videos come from the camera or gallery, return through
 * onActivityResult keyed by request code, and are sent as multipart uploads to
 * NetConfig.UPLOADING_FILE. When an upload answers, iconType decides whether the returned URL
 * becomes the head image, the identity card image or the first video's thumbnail. The videos list
 * ends with one empty Video entry that submission leaves out. initView must run before initNet,
 * because setData writes into the views and the adapter that initView creates.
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
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.ImageType;
import obsavo.qyxing.cn.utils.MyGson;
import obsavo.qyxing.cn.utils.MyStartLogin;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Every row registered in initView uses this activity as its click listener, so onClick picks the
 * action by view id.
 */
public class EditCompanyInfoActivity extends EditSelfInfoBaseActivity implements View.OnClickListener{
    private Button backBtn;
    private RelativeLayout CharacterRl;
    private RelativeLayout addressRl,industryRl,setBackground;
    private RelativeLayout address_rl;
    private RelativeLayout setAge;   //生日  出生日期
    private RelativeLayout setCountry;   //国籍
    private RelativeLayout setUserIcon;   //更改  头像
    private TextView sexTv,ageTv,countryTv,characterTv,addressTv,industryTv,ad_tv;
    private ImageView userIcon,indentityCardIcon;
    private EditText nickName,phone_name_text,mail_name_text,signature_name_text;
    /**
     * Camera output file chosen in selectPicFromLocal. onActivityResult reads it when photo is 0,
     * because the camera writes to this file rather than returning the image in the result intent.
     */
    private Uri uri;
    /**
     * Set to 0 when the user chooses the camera and 1 when the user chooses the gallery. It tells
     * onActivityResult whether to use the saved uri or data.getData().
     */
    private int photo;
    /**
     * Loaded from resources in initView. setData uses the server's integers directly as indexes
     * into these arrays to choose the labels.
     */
    private String[] characterS,industeys,addressS,educations,nationalitys;
    private RelativeLayout setSex;
    private RelativeLayout videoRl;
    private RelativeLayout photoRl,productionRl,positionRl,setUserIndentity;
    private TextView photoTv,productionTv,positionTv;
    /**
     * Privacy levels 0 to 2, each the index of the chosen entry in a three-option dialog. They are
     * sent unchanged in the update.
     */
    private int priAlbum=0,priWriting=0,priLocation=0;
    /**
     * Decides where uploadingFile puts a returned URL: 1 is the head image, 2 is the first video's
     * thumbnail and 3 is the identity card. The value is read when the response arrives, not when
     * the upload starts.
     */
    private int iconType=1;

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    final String[] marriageS={"保密","未婚","已婚"};
    private String sexString="男",borthdayString="",countryString="中国";
    /**
     * countryInt is a zero-based index into countrys, while the server stores country one-based.
     * sexInt is 1 for 男 and 2 for 女, matching the sex dialog.
     */
    private int countryInt=0,characterInt=0,addressInt=0,industeyInt=0,sexInt=1;
    /**
     * dynamicUrl receives the last thumbnail URL uploaded while iconType is 2. The two business
     * strings start as the "未设置" marker until setData or uploadingInfo replaces them.
     */
    private String dynamicUrl="",businessScope="未设置",businessTime="未设置";
    private RecyclerView recyclerView;
    private VideoRcAdapter videoRcAdapter;
    private String videoUrl;
    /**
     * Copied from the server in setData and sent back as it is. No control on this screen changes
     * it.
     */
    private int marriage=0;
    /**
     * "未设置" is the marker setData compares against, so a field holding it leaves its EditText
     * empty.
     */
    private String religion="未设置",signature="未设置",contactPhone="未设置",contactMail="未设置";
    private EditText businessScope_name_text;
    private EditText businessTime_name_text;
    /**
     * Server-relative path of the identity card image. It is shown with the NetConfig.HEAD_RES_URL
     * prefix, but the path is stored and submitted without that prefix.
     */
    private String indentityCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_company_info);
        // initView creates the views, the adapter and the trailing placeholder video, which
        // setData later fills and inserts before.
        initView();
        initNet();
    }
    /**
     * Stays -1 until a successful update sets it to 0 and passes it to result().
     */
    private int code=-1;
    private UserInfo.DataBean dataBeanUser;
    /**
     * An empty value means no head image is known, and uploadingInfo then falls back to the server
     * value. After setData it holds a full URL, with the prefix added when the server value does
     * not start with "http". After an upload it holds the raw path the server returned.
     */
    private String headUrl="";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 3 is the identity card image, uploaded directly. 4 is the head image,
        // which first goes through ClipImageActivity and comes back as 6. 5 carries a "path" extra
        // for a local video. 10 comes from ImageGridActivity. 100 carries a video uri extra.
        // resultCode is never checked, so a cancelled pick still enters these branches.
        switch (requestCode) {
            case 3:
                // A camera capture was saved to uri, so data is not consulted. A gallery pick is
                // read from data.getData().
                if (photo==0){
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
            case 4:
                if (photo==0){
                    // The bitmap is decoded only to confirm the captured file can be found and
                    // read. The crop screen gets the uri itself, and its result returns as request
                    // 6.
                    Bitmap bitmap = getSmallBitmap(uri);
                    if (bitmap!=null) {
                        Intent intent = new Intent(this, ClipImageActivity.class);
                        intent.setData(uri);
                        startActivityForResult(intent, 6);
                    }
                    }else {
                    // For a gallery pick the chosen uri is passed straight to the crop screen
                    // without checking that it can be read.
                    if (data!=null) {
                        Intent intent = new Intent(this, ClipImageActivity.class);
                        intent.setData(data.getData());
                        startActivityForResult ( intent, 6);
                        }
                    }

                break;
            case 5:
                //发送本地视频
                if (data != null) {
                    data.getIntExtra("dur", 0);
                    String videoPath = data.getStringExtra("path");
                    // The thumbnail is written to a file named "thvideo" plus the current
                    // milliseconds in the image directory.
                    File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                    try {
                        FileOutputStream fos = new FileOutputStream(file);
                        // createVideoThumbnail can return null for an unreadable path. compress
                        // then throws, the catch below takes it, and neither upload starts.
                        Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
                        ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                        Uri.parse(videoPath);
                        File videoFile = new File(videoPath);
                        // The video and its thumbnail are uploaded as two separate requests whose
                        // callbacks both write into videos.get(0). The thumbnail sent is a second
                        // copy made by saveBitmapFile, not the "thvideo" file written above.
                        uploadingVideo(videoFile);
                        File imageFile = saveBitmapFile(ThumbBitmap);
                        uploadingFile(imageFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 6:
                if (data != null) {
                    // The crop screen returns the cropped image's path in "filePath". It is
                    // uploaded under the current iconType, which the head-image click set to 1.
                    String filePath = data.getStringExtra("filePath");
                    File file = new File(filePath);
                    uploadingFile(file);
                }
                break;
            case 10:
                // A null intent here means the picker closed without a choice, so the placeholder
                // Video that the video dialog inserted at index 0 is removed again.
                if (data!=null) {
                    String path = data.getStringExtra("path");
                    upLoadVideo(path);
                    }else {
                    videos.remove(0);
                    }
                break;
            case 100:
                if (data!=null) {
                    Uri uris = data.getParcelableExtra("uri");
                    // The video's file path and duration are read from the media store. Only the
                    // path is used afterwards.
                    String[] proj = { MediaStore.Images.Media.DATA ,MediaStore.Video.Media.DURATION};

                    //好像是android多媒体数据库的封装接口，具体的看Android文档
                    Cursor cursor = getContentResolver().query(uris, proj, null, null, null);
                    String cursor_video_path = null;
                    // If the query returns no cursor or no rows, cursor_video_path stays null and
                    // upLoadVideo gets null.
                    if (cursor != null && cursor.moveToFirst()) {
                        //获得用户选择的视频的存储MediaStore.Video.Media.DATA字段
                         cursor_video_path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    upLoadVideo(cursor_video_path);
                    }else {
                    videos.remove(0);
                    }

                break;
        }
    }

    /**
     * Same steps as request 5: write a micro thumbnail, upload the video, then upload a
     * recompressed copy of the thumbnail. Any exception, including a null thumbnail, is only
     * printed.
     */
    private void upLoadVideo(String videoPath) {
        File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
        try {
            FileOutputStream fos = new FileOutputStream(file);
            Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
            ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();

            Log.d("lele", "videoPath : "+videoPath);
            Uri videoUri = Uri.parse(videoPath);
            Log.d("lele", "videoPath--uri : "+videoUri);
            File videoFile = new File(videoPath);
            uploadingVideo(videoFile);
            File imageFile = saveBitmapFile(ThumbBitmap);
            uploadingFile(imageFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the video as a multipart "file" field. On response code 0 with a non-empty URL, the
     * URL goes into the first entry of videos. The adapter is not refreshed here; the thumbnail
     * upload refreshes it. Failures are only logged.
     */
    private void uploadingVideo(File videoFile) {
        RequestParams params = new RequestParams(NetConfig.UPLOADING_FILE);
        params.addHeader("Content-Type", "multipart/form-data");
        params.addHeader("Accept", "application/json");
        params.addParameter("file", videoFile);
        params.addParameter("lele", "kekekekk");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Each response is parsed with a freshly built Gson that uses the same date
                // pattern as the other parsers in this class.
                Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().
                        setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                UploadingResponseModel uploadingResponseModel = gson.fromJson(result,
                        UploadingResponseModel.class);
                if (uploadingResponseModel.getCode()==0) {
                    UploadingResponseModel.DataBean dataBeen = uploadingResponseModel.getData();
                    if (!TextUtils.isEmpty(dataBeen.getUrl())) {
                        Log.d("lele", "上传视频 地址 ："+dataBeen.getUrl());
                        videos.get(0).setVideoUrl(dataBeen.getUrl());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele", "上传视频 异常 ："+ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    private int video;
    /**
     * Runs on the UI thread. ImageType reports type 2 for a uri it can map straight to a file
     * path, which is uploaded as it is. Type 1 is first downsampled by getSmallBitmap and
     * recompressed by saveBitmapFile. Any other type uploads nothing.
     */
    private void setImageUri(final Uri selectedImage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int type = ImageType.getIvTypeFromUri(selectedImage);
                if (type == 2) {
                    String filePath = ImageType.getIvPathFromUri(selectedImage);
                    File file = new File(filePath);
                    uploadingFile(file);
                } else if (type == 1) {
                    Bitmap bitmap = getSmallBitmap(selectedImage);
                    if (bitmap != null) {
                        File file = saveBitmapFile(bitmap);
                        uploadingFile(file);
                    }
                }
            }
        });
    }

    /**
     * Multipart upload of one image. On code 0 with a non-empty URL, the URL is routed by
     * getIconType(). Code 104 sends the user to the login screen. Other codes and network errors
     * are only logged or ignored.
     */
    private void uploadingFile(File file) {
        RequestParams params = new RequestParams(NetConfig.UPLOADING_FILE);
        params.addHeader("Content-Type", "multipart/form-data");
        params.addHeader("Accept", "application/json");
        params.addParameter("file", file);
        params.addParameter("lele", "kekekekk");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().
                        setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                UploadingResponseModel uploadingResponseModel = gson.fromJson(result,
                        UploadingResponseModel.class);
                if (uploadingResponseModel.getCode()==0) {
                    UploadingResponseModel.DataBean dataBeen = uploadingResponseModel.getData();
                    if (!TextUtils.isEmpty(dataBeen.getUrl())) {
                        // Thumbnail case: the URL is set on videos.get(0), the entry most recently
                        // inserted at the front, and the list is redrawn.
                        if (getIconType()==2) {
                            dynamicUrl=dataBeen.getUrl();
                            Log.d("lele", "上传视频的图片地址 地址 ："+dynamicUrl);
                            videos.get(0).setVideoImageUrl(dataBeen.getUrl());
                            videoRcAdapter.notifyDataSetChanged();
                        }else if (getIconType()==1) {
                            // Head case: the relative URL is kept in headUrl for submission and
                            // displayed with the resource prefix.
                            headUrl=dataBeen.getUrl();
                            Glide.with(EditCompanyInfoActivity.this).load(NetConfig.HEAD_RES_URL+dataBeen.getUrl()).error(R.drawable.logio_gray).into(userIcon);
                        }else if (getIconType()==3){
                            indentityCard=dataBeen.getUrl();
                            Glide.with(EditCompanyInfoActivity.this).load(NetConfig.HEAD_RES_URL+dataBeen.getUrl()).error(R.drawable.logio_gray).into(indentityCardIcon);
                        }
                    }
                }else if (uploadingResponseModel.getCode()==104){
                    Toast.makeText(EditCompanyInfoActivity.this, "用户未登陆，请登陆", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(EditCompanyInfoActivity.this,LoginActivity.class));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele", "上传文件 ： ==== 失败"+ex);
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
     * Binds the views, registers the clickable rows and sets up the horizontal video list. It also
     * initialises the birthday label to today.
     */
    private void initView() {
        characterS=getResources().getStringArray(R.array.character);
        industeys=getResources().getStringArray(R.array.industryC);
        addressS=getResources().getStringArray(R.array.address);
        educations=getResources().getStringArray(R.array.education);
        nationalitys=getResources().getStringArray(R.array.nationality);
        setBackground=(RelativeLayout)findViewById(R.id.background_rl);
        // Background colour saved under "color" in preferences, 0 when nothing is stored.
        int color=SharedPreferencesUtil.getInt(this,"color",0);
        setBackGroundRL(setBackground,color);

        backBtn=(Button)findViewById(R.id.person_back);
        backBtn.setOnClickListener(this);
        LinearLayout linearLayout=(LinearLayout)findViewById(R.id.margin_top);
        initTitleBar(linearLayout);
        setSex=(RelativeLayout)findViewById(R.id.sex_rl);
        setUserIcon=(RelativeLayout)findViewById(R.id.user_icon_rl);
        videoRl=(RelativeLayout)findViewById(R.id.user_icon_rl01);
        setAge=(RelativeLayout)findViewById(R.id.age_rl);
        setCountry=(RelativeLayout)findViewById(R.id.country_rl);
        CharacterRl=(RelativeLayout)findViewById(R.id.character_rl);
        addressRl=(RelativeLayout)findViewById(R.id.address_rl);
        industryRl=(RelativeLayout)findViewById(R.id.industry_rl);
        address_rl=(RelativeLayout)findViewById(R.id.address_rl);
        setUserIndentity=(RelativeLayout)findViewById(R.id.user_identity_rl01);
        photoRl=(RelativeLayout)findViewById(R.id.photo_rl);
        productionRl=(RelativeLayout)findViewById(R.id.production_rl);
        positionRl=(RelativeLayout)findViewById(R.id.position_rl);
        setUserIndentity.setOnClickListener(this);
        photoRl.setOnClickListener(this);
        productionRl.setOnClickListener(this);
        positionRl.setOnClickListener(this);
        photoTv=(TextView)findViewById(R.id.photo_text);
        productionTv=(TextView)findViewById(R.id.production_text);
        positionTv=(TextView)findViewById(R.id.position_text);
        setSex.setOnClickListener(this);
        setUserIcon.setOnClickListener(this);
        videoRl.setOnClickListener(this);
        setAge.setOnClickListener(this);
        setCountry.setOnClickListener(this);
        CharacterRl.setOnClickListener(this);
        addressRl.setOnClickListener(this);
        industryRl.setOnClickListener(this);
        sexTv=(TextView)findViewById(R.id.sex_text);
        ageTv=(TextView)findViewById(R.id.age_tv);
        countryTv=(TextView)findViewById(R.id.country_tv);
        characterTv=(TextView)findViewById(R.id.character_text);
        addressTv=(TextView)findViewById(R.id.address_text);
        industryTv=(TextView)findViewById(R.id.industry_text);
        ad_tv=(TextView)findViewById(R.id.ad_tv);
        userIcon=(ImageView)findViewById(R.id.user_icon);
        indentityCardIcon=(ImageView)findViewById(R.id.user_identity01);
        recyclerView=(RecyclerView)findViewById(R.id.video_rc);
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter works on the same videos list that the rest of this class changes, so every
        // list change here needs notifyDataSetChanged to show.
        videoRcAdapter=new VideoRcAdapter(videos,this);
        recyclerView.setAdapter(videoRcAdapter);
        // The empty Video added last is the placeholder that uploadingInfo drops. setData and the
        // video picker insert at index 0, so it stays at the end.
        videos.add(new Video());
        nickName=(EditText)findViewById(R.id.nick_name_text);
        phone_name_text=(EditText)findViewById(R.id.phone_name_text);
        mail_name_text=(EditText)findViewById(R.id.mail_name_text);
        signature_name_text=(EditText)findViewById(R.id.signature_name_text);
        businessScope_name_text=(EditText)findViewById(R.id.businessScope_name_text);
        businessTime_name_text=(EditText)findViewById(R.id.businessTime_name_text);
        // Both date and the label start from the current day.
        date=new Date();
        Calendar c= Calendar.getInstance();
        date.setYear(c.get(Calendar.YEAR));
        date.setMonth(c.get(Calendar.MONTH));
        date.setDate(c.get(Calendar.DATE));
        // Calendar.MONTH counts from 0, so one is added for display. On 5 March the label reads
        // "2024年3月5日" for that year.
        borthdayString=c.get(Calendar.YEAR)+"年"+(c.get(Calendar.MONTH)+1)+"月"+c.get(Calendar.DATE)+"日";
        ageTv.setText(borthdayString);
    }

    /**
     * Only a non-empty "mResult" extra fills the form. Without it dataBeanUser stays null.
     */
    private void initNet() {
        String mResult = getIntent().getStringExtra("mResult");
        if (!TextUtils.isEmpty(mResult)) {
            setUserData(mResult);
        }
    }

    /**
     * Parses the profile JSON, keeps its data part in dataBeanUser for uploadingInfo's fallbacks,
     * and fills the form from it.
     */
    public void setUserData(String mResult) {
        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().
                setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        UserInfo userInfo = gson.fromJson(mResult, UserInfo.class);
        dataBeanUser = userInfo.getData();
        setData(dataBeanUser);
    }
    /**
     * Sent as the birthday unless setData or the date picker overwrites it. It must match the
     * "yyyy-MM-dd HH:mm:ss" pattern that uploadingInfo parses.
     */
    private String dateString="2016-11-01 00:00:00";
    /**
     * Index 0 is the only country for which the address row is shown.
     */
    final String[] countrys={"中国","俄罗斯","美国","加拿大","巴西","澳大利亚","印度","德国","英国","法国","新加坡","泰国","爱尔兰","马来西亚","印度尼西亚","新西兰"};
    final String[] photoS={"允许访问相册","仅好友允许访问相册","不允许访问相册"};
    final String[] productionS={"允许访问作品","仅好友允许访问作品","不允许访问作品"};
    final String[] positionS={"允许查看我的位置","仅好友允许查看我的位置","不允许看我的位置"};

    /**
     * An absId of "-1" leaves the form as initView built it, with every field at its default.
     */
    private void setData(UserInfo.DataBean dataBeen) {
        String absId = dataBeen.getAbsId();
        if ("-1".equals(absId)) {
        } else {
            if (!TextUtils.isEmpty(dataBeen.getNickname())) {
                nickName.setText(dataBeen.getNickname() + "");
            } else if (!TextUtils.isEmpty(dataBeen.getUsername())) {
                nickName.setText(dataBeen.getUsername() + "");
            }
            if (!TextUtils.isEmpty(dataBeen.getHeadUrl())) {
                boolean isURL = dataBeen.getHeadUrl().startsWith("http");
                if (!isURL) {
                    headUrl = NetConfig.HEAD_RES_URL+dataBeen.getHeadUrl();
                    Glide.with(EditCompanyInfoActivity.this).load(headUrl).error(R.drawable.logio_gray).into(userIcon);
                }else {
                    headUrl = dataBeen.getHeadUrl();
                    Glide.with(EditCompanyInfoActivity.this).load(headUrl).error(R.drawable.logio_gray).into(userIcon);
                }
            }
            // Each profile video is inserted at index 0, which reverses their order. For server
            // videos [A, B], A goes in first, then B goes in front of it, giving [B, A,
            // placeholder].
            List<Video> profileVideos = Arrays.asList(dataBeen.getVideo());
            for (int i=0;i<profileVideos.size();i++) {
                videos.add(0,profileVideos.get(i));
            }
            videoRcAdapter.notifyDataSetChanged();
            indentityCard = dataBeen.getIdentityCardUrl();
            // The identity card image is requested even when the path is empty, and Glide shows
            // the error drawable if loading fails.
            Glide.with(EditCompanyInfoActivity.this).load(NetConfig.HEAD_RES_URL+indentityCard).error(R.drawable.logio_gray).into(indentityCardIcon);
            int countryId = dataBeen.getCountry();
            // The server country is one-based, so countryId-1 > 0 means any country after the
            // first. Country 1 maps to index 0 and shows the address row; country 3 maps to index
            // 2 and hides it. This is the same rule setCountryMethod applies.
            if (countryId-1 > 0) {
                address_rl.setVisibility(View.GONE);
                ad_tv.setVisibility(View.GONE);
            } else {
                address_rl.setVisibility(View.VISIBLE);
                ad_tv.setVisibility(View.VISIBLE);
            }
                // Converts to the zero-based index used by setCountryMethod and the update, so
                // server value 3 becomes 2.
                countryInt= dataBeen.getCountry()-1;
                sexInt=dataBeen.getSex();
                // The stored birthday is formatted back into dateString, so an unchanged birthday
                // is submitted as it was.
                dateString=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dataBeen.getAge());
                characterInt=dataBeen.getCharacters();
                addressInt=dataBeen.getAddress();
                industeyInt=dataBeen.getIndustey();
                priAlbum=dataBeen.getPriAlbum();
                priLocation=dataBeen.getPriLocation();
                priWriting=dataBeen.getPriWriting();
                // Country 0 is labelled with index 0 instead of the invalid index -1.
                if (dataBeen.getCountry()==0){
                    countryTv.setText(countrys[dataBeen.getCountry()]);
                }else {
                    countryTv.setText(countrys[dataBeen.getCountry()-1]);
                }
                // The server integers index the label arrays directly, so a value outside an
                // array's range throws ArrayIndexOutOfBoundsException.
                characterTv.setText(characterS[dataBeen.getCharacters()]);
                addressTv.setText(addressS[dataBeen.getAddress()]);
                industryTv.setText(industeys[dataBeen.getIndustey()]);
                // Privacy labels come from the class-level arrays, whose position texts differ
                // from the ones setAllowMethod shows.
                photoTv.setText(photoS[dataBeen.getPriAlbum()]);
                productionTv.setText(productionS[dataBeen.getPriWriting()]);
                positionTv.setText(positionS[dataBeen.getPriLocation()]);
            marriage = dataBeen.getMarriage();
            contactPhone=dataBeen.getContactPhone();
            contactMail=dataBeen.getContactMail();
            signature=dataBeen.getSignature();
            religion=dataBeen.getReligion();
            businessScope=dataBeen.getBusinessScope();
            businessTime=dataBeen.getBusinessTime();
            // Only real values are written into the EditTexts. A field holding the marker stays
            // empty, and uploadingInfo then falls back to the server value.
            if(!"未设置".equals(contactPhone)){
                phone_name_text.setText(contactPhone);
            }
            if(!"未设置".equals(contactMail)){
                mail_name_text.setText(contactMail);
            }
            if(!"未设置".equals(signature)){
                signature_name_text.setText(signature);
            }
            if(!"未设置".equals(businessScope)){
                businessScope_name_text.setText(businessScope);
            }
            if(!"未设置".equals(businessTime)){
                businessTime_name_text.setText(businessTime);
            }


        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.person_back:
                    finish();
                    break;
                case R.id.ensure:
                    uploadingInfo();
                    break;
                case R.id.sex_rl:
                    // The first item stores sex 1 (男) and the second stores sex 2 (女). Dismissing
                    // the dialog keeps the previous value.
                    AlertDialog sexDialog=new AlertDialog.Builder(this).setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which){
                                case 0:
                                    sexString="男";
                                    sexTv.setText("男");
                                    sexInt=1;
                                    break;
                                case 1:
                                    sexInt=2;
                                    sexString="女";
                                    sexTv.setText("女");
                                    break;
                            }
                        }
                    }).create();
                    sexDialog.show();
                    break;
                case R.id.user_icon_rl:
                    // iconType must be set before the picker opens, so that the upload answer
                    // lands in headUrl. Request 4 sends the image through the crop screen.
                    setIconType(1);
                    selectPicFromLocal(4);
                    break;
                case R.id.user_identity_rl01:
                    // Identity card images use request 3, which uploads without cropping and
                    // routes the answer to indentityCard.
                    setIconType(3);
                    selectPicFromLocal(3);
                    break;
                case R.id.photo_rl:
                    setAllowMethod(1);
                    break;
                case R.id.production_rl:
                    setAllowMethod(2);
                    break;
                case R.id.position_rl:
                    setAllowMethod(3);
                    break;
                case R.id.character_rl:
                    setInfoMethod(1);
                    break;
                case R.id.address_rl:
                    setInfoMethod(2);
                    break;
                case R.id.industry_rl:
                    setInfoMethod(3);
                    break;
                case R.id.age_rl:
                    setDateMethod();
                    break;
                case R.id.country_rl:
                    setCountryMethod();
                    break;
                case R.id.user_icon01:
                    final String[] movieS = new String[]{"相机", "本地"};
                    AlertDialog dialog = new AlertDialog.Builder(this).setItems(movieS, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    // On Android 6.0 and later, camera permission is requested
                                    // together with audio recording when it is missing. Otherwise
                                    // the camera opens at once.
                                    video=0;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        if (ContextCompat.checkSelfPermission(EditCompanyInfoActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(EditCompanyInfoActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_REQUEST_CAMERA);
                                        } else {
                                            callCamera();
                                        }
                                    } else {
                                        callCamera();
                                    }
                                    break;
                                case 1:
                                    video=1;
                                    // A placeholder Video goes in at index 0 before the picker
                                    // starts, so that later upload callbacks can fill
                                    // videos.get(0). Request 10 removes it again if the user
                                    // cancels.
                                    videos.add(0,new Video());
                                    Intent selectV = new Intent(EditCompanyInfoActivity.this, ImageGridActivity.class);
                                    startActivityForResult(selectV, 10);
                                    break;
                            }
                        }
                    }).create();
                    dialog.show();
                    // Runs as soon as the dialog is shown, before the user chooses, so any
                    // thumbnail uploaded afterwards is routed to the video list.
                    setIconType(2);
                    break;
                case R.id.delete:
                    // The delete button's tag holds the list position of its video.
                    int de_po = (int) v.getTag();
                    videos.remove(de_po);
                    videoRcAdapter.notifyDataSetChanged();
                    break;

            }
        }
    }
    /**
     * i selects album (1), works (2) or location (any other value). The tapped index 0 to 2
     * becomes that privacy level and its label.
     */
    private void setAllowMethod(final int i){
        String[] photoS={"允许访问相册","仅好友允许访问相册","不允许访问相册"};
        String[] productionS={"允许访问作品","仅好友允许访问作品","不允许访问作品"};
        String[] positionS={"允许查看公司的位置","仅好友允许查看公司的位置","不允许看公司的位置"};
        String[] items;
        if (i==1){
            items=photoS;
        }else if (i==2){
            items=productionS;
        }else {
            items=positionS;
        }
        AlertDialog alertDialog=new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (i==1){
                    photoTv.setText(photoS[which]);
                    priAlbum=which;

                }else if (i==2){
                    productionTv.setText(productionS[which]);
                    priWriting=which;

                }else {
                    positionTv.setText(positionS[which]);
                    priLocation=which;

                }
            }
        }).create();
        alertDialog.show();
    }
    /**
     * Same pattern for character (1), address (2) or industry (any other value). The label arrays
     * are reloaded from resources each time, and the tapped index is stored as the value.
     */
    private void setInfoMethod(final int i){
        String[] characterS = getResources().getStringArray(R.array.character);
        String[] addressS = getResources().getStringArray(R.array.address);
        String[] industeys = getResources().getStringArray(R.array.industryC);
        String[] items;
        if (i==1){
            items=characterS;
        }else if (i==2){
            items=addressS;
        }else {
            items=industeys;
        }
        AlertDialog alertDialog=new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (i==1){
                    characterTv.setText(characterS[which]);
                    characterInt=which;

                }else if (i==2){
                    addressTv.setText(addressS[which]);
                    addressInt=which;

                }else {
                    industryTv.setText(industeys[which]);
                    industeyInt=which;
                }
            }
        }).create();
        alertDialog.show();
    }

    /**
     * Builds the UserUpdate from the form and posts it. Empty text fields and an empty headUrl or
     * indentityCard fall back to the loaded profile, so dataBeanUser must have been set by
     * setUserData first; when no profile was loaded it is null and these fallbacks throw.
     */
    private void uploadingInfo() {
        new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().
                setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        final UserUpdate userUpdate=new UserUpdate();
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//创建 SimpleDateFormat 对象，并指定字符串的日期格式
        try {
            // The picker writes unpadded dates such as "2011-3-5 00:00:00", which this pattern
            // still parses. If parsing fails, the age is left unset.
            Date birthday=df.parse(dateString);//将字符串转换为日期
            userUpdate.setAge(birthday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        userUpdate.setSex(sexInt);
        if (!TextUtils.isEmpty(headUrl)) {
            userUpdate.setHeadUrl(headUrl);
        }else {
            userUpdate.setHeadUrl(dataBeanUser.getHeadUrl());
        }
        if (!TextUtils.isEmpty(nickName.getText().toString())) {
            userUpdate.setNickname(nickName.getText().toString());
        }else {
            userUpdate.setNickname(dataBeanUser.getNickname() );
        }
        userUpdate.setMarriage(marriage);
        // The last entry is the placeholder and is left out. With three entries, an array of two
        // is built from indexes 0 and 1. A list holding only the placeholder sends an empty array.
        if (videos.size()>1){
            Video[] videoss=new Video[videos.size()-1];
            for (int i = 0; i < videos.size() - 1; i++) {
                videoss[i]=videos.get(i);
            }
            userUpdate.setVideo(videoss);
        }else {
            Video[] video=new Video[0];
            userUpdate.setVideo(video);
        }
        // Each text field's current content replaces the remembered value. The server value is
        // used when the field is empty.
        signature=signature_name_text.getText().toString();
        if (!TextUtils.isEmpty(signature)){
            userUpdate.setSignature(signature);
        }else {
            userUpdate.setSignature(dataBeanUser.getSignature());
        }
        contactPhone=phone_name_text.getText().toString();
        if (!TextUtils.isEmpty(contactPhone)){
            userUpdate.setContactPhone(contactPhone);
        }else {
            userUpdate.setContactPhone(dataBeanUser.getContactPhone());
        }
        contactMail=mail_name_text.getText().toString();
        if (!TextUtils.isEmpty(contactMail)){
            userUpdate.setContactMail(contactMail);
        }else {
            userUpdate.setContactMail(dataBeanUser.getContactMail());
        }
        businessScope=businessScope_name_text.getText().toString();
        if (!TextUtils.isEmpty(businessScope)){
            userUpdate.setBusinessScope(businessScope);
        }else {
            userUpdate.setBusinessScope(dataBeanUser.getBusinessScope());
        }
        businessTime=businessTime_name_text.getText().toString();
        if (!TextUtils.isEmpty(businessTime)){
            userUpdate.setBusinessTime(businessTime);
        }else {
            userUpdate.setBusinessTime(dataBeanUser.getBusinessTime());
        }
        userUpdate.setCountry(countryInt);
        userUpdate.setCharacters(characterInt);
        userUpdate.setAddress(addressInt);
        userUpdate.setIndustey(industeyInt);
        if (!TextUtils.isEmpty(indentityCard)) {
            userUpdate.setIdentityCardUrl(indentityCard);
        }else {
            userUpdate.setIdentityCardUrl(dataBeanUser.getIdentityCardUrl());
        }
        userUpdate.setPriAlbum(priAlbum);
        userUpdate.setPriWriting(priWriting);
        userUpdate.setPriLocation(priLocation);
        // The update is serialised with the shared MyGson instance and sent as a single "body"
        // parameter with a JSON content type.
        String s = MyGson.gson.toJson(userUpdate);
        RequestParams params=new RequestParams(NetConfig.UPDATE_PW);
        params.addBodyParameter("body", s , "application/json");
        Log.d("lele", "上传 ： "+ s);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().
                        setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                Result respondCodeModle = gson.fromJson(result, Result.class);
                // Code 0 saves the response's data value under "coins" and closes the screen
                // through result(). Code 105 shows the server's message. Any other code goes to
                // MyStartLogin.goLogin.
                if (respondCodeModle.getCode()==0) {
                    code=0;
                    result(code);
                    Toast.makeText(EditCompanyInfoActivity.this,"更新成功" , Toast.LENGTH_SHORT).show();
                    SharedPreferencesUtil.saveLong(EditCompanyInfoActivity.this,"coins",respondCodeModle.getData());
                } else if(respondCodeModle.getCode() == 105){
                    Toast.makeText(EditCompanyInfoActivity.this,"" +respondCodeModle.getMsg(), Toast.LENGTH_SHORT).show();
                }else {
                    MyStartLogin.goLogin(EditCompanyInfoActivity.this,respondCodeModle.getCode());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele", "更新个人信息异常 ："+ex);
                // A request error, including a failed connection, shows a message asking the user
                // to complete the information.
                Toast.makeText(EditCompanyInfoActivity.this,"请将信息填写完整" , Toast.LENGTH_SHORT).show();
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
     * Returns resultCode 1 with the "code" extra and closes the screen, so the caller must check
     * for 1 rather than RESULT_OK.
     */
    private void result(int code) {
        Intent intent=new Intent();
        intent.putExtra("code",code);
        setResult(1,intent);
        finish();
    }

    /**
     * The tapped index is stored as countryInt without any offset, and the list matches the
     * class-level countrys. Any choice after index 0 hides the address row and its label.
     */
    private void setCountryMethod() {
        final String[] countrys={"中国","俄罗斯","美国","加拿大","巴西","澳大利亚","印度","德国","英国","法国","新加坡","泰国","爱尔兰","马来西亚","印度尼西亚","新西兰"};
        AlertDialog alertDialog=new AlertDialog.Builder(this).setItems(countrys, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                countryString=countrys[which];
                countryTv.setText(countryString);
                if (which>0){
                    address_rl.setVisibility(View.GONE);
                    ad_tv.setVisibility(View.GONE);
                }else {
                    address_rl.setVisibility(View.VISIBLE);
                    ad_tv.setVisibility(View.VISIBLE);
                }
                countryInt=which;
            }
        }).create();
        alertDialog.show();
    }
    private Date date;
    /**
     * The dialog is built with 1 January 2011, then moved to today before it is shown. The
     * listener updates the label, dateString and date together.
     */
    private void setDateMethod() {
        DatePickerDialog  datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                borthdayString=year+"年"+(monthOfYear+1)+"月"+dayOfMonth+"日";
                ageTv.setText(borthdayString);
                // Picking 5 March 2011 gives monthOfYear 2, so the label reads "2011年3月5日" and
                // dateString is "2011-3-5 00:00:00".
                dateString=year+"-"+(monthOfYear+1)+"-"+dayOfMonth+" 00:00:00";
                date.setYear(year);
                date.setMonth(monthOfYear+1);
                date.setDate(dayOfMonth);

            }
        },2011,0,1);
        datePickerDialog.setMessage("请选择出生日期");
        Calendar cal = Calendar.getInstance();
        int iDay = cal.get(Calendar.DAY_OF_MONTH);
        int iMonth = cal.get(Calendar.MONTH);
        int iYear = cal.get(Calendar.YEAR);
        datePickerDialog.updateDate(iYear, iMonth, iDay);
        datePickerDialog.show();
    }

    /**
     * i is passed through as the request code, so onActivityResult learns which image is being
     * picked. photo records the source chosen.
     */
    protected void selectPicFromLocal(final int i) {
        new AlertDialog.Builder(this).setItems(new String[]{"相机", "相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case 0:
                        photo=0;
                        // Capturing needs external storage, because the photo is written to a file
                        // there.
                        if (!EaseCommonUtils.isExitsSdcard()) {
                            Toast.makeText(EditCompanyInfoActivity.this, "SD卡不存在，不能拍照", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent =new Intent();
                        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE); // 调用自身摄像头
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // The file name uses the thread's CPU time, not wall-clock time.
                        String uriFilePath="/ObsaVo"+SystemClock.currentThreadTimeMillis()+".jpg";
                        File file=new File(Environment.getExternalStorageDirectory()+uriFilePath);
                        uri= Uri.fromFile(file);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent, i);
                        break;
                    case 1:
                        photo=1;
                        Intent pickIntent = null;
                        // Before Android 4.4 any image content is requested; later versions pick
                        // from the external media-store images.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            pickIntent = new Intent();
                            pickIntent.setAction(Intent.ACTION_GET_CONTENT);
                            pickIntent.setType("image/*");
                        } else {
                            pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        }
                        startActivityForResult(pickIntent, i);
                        break;
                }
            }
        }).create().show();
    }

    /**
     * Resolves a uri to a file path, then decodes it downsampled to roughly 480x800 to limit
     * memory use. When the media store finds no row or no path, it shows a toast and returns null.
     * When the query returns no cursor at all, the uri's path is used as a file path.
     */
    public Bitmap getSmallBitmap(Uri imageUri) {
        String filePath;
        String[] filePahtColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(imageUri, filePahtColumn, null, null, null);
        if (cursor != null) {
            boolean found = cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePahtColumn[0]);
            String picturePath = found ? cursor.getString(columnIndex) : null;
            cursor.close();
            // A stored path of the literal text "null" is treated the same as no path.
            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(this, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return null;
            }
            filePath = picturePath;
        } else {
            // 查询不到时直接按文件路径读取
            File file = new File(imageUri.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(this, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return null;
            }
            filePath = file.getAbsolutePath();
        }
        // 防止内存溢出，经行了一下处理
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions. The second pass decodes with the sample size
        // computed from them.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        Bitmap mBitmap = BitmapFactory.decodeFile(filePath, options);
        return mBitmap;
    }

    /**
     * 防止内存溢出，经行一下处理
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
    /**
     * Writes the bitmap as a JPEG at quality 40 into an ObsaVo folder on external storage,
     * creating the folder if needed. The file is named "image" plus the current milliseconds. The
     * File is returned even if writing failed, since an IOException is only printed.
     */
    public File saveBitmapFile(Bitmap bitmap) {
        long timeSam=System.currentTimeMillis();
        File dir = new File(Environment.getExternalStorageDirectory()+"/ObsaVo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir,"image"+timeSam+".jpg");
        try {
            BufferedOutputStream bos=new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG,40,bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

}
