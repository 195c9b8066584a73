/*
 * Runs a screen for composing and publishing an article: the user enters a title, builds a body
 * from text, image and video blocks, picks a category and a range, and the result is posted as
 * JSON. Two lists hold the body. bodyObjBeens feeds the on-screen adapter. publishBodyObjBeens
 * collects only blocks that were confirmed or finished uploading, and it is the list
 * publishArticle serializes. Images and videos come back through onActivityResult, are written to
 * local files and sent to the upload endpoint, and the returned URLs are attached in the upload
 * callbacks. The incoming "type" extra preselects category and range in initView, and a location
 * client supplies the coordinates sent with the post.
 */
package obsavo.qyxing.cn.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.util.PathUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.adapter.ArticleBodyAdapter01;
import obsavo.qyxing.cn.adapter.PublishFanweiRecycleAdapter;
import obsavo.qyxing.cn.modle.ArticleModel;
import obsavo.qyxing.cn.modle.PublishArticleModel;
import obsavo.qyxing.cn.modle.PublishModle;
import obsavo.qyxing.cn.modle.Result;
import obsavo.qyxing.cn.modle.UploadingResponseModel;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.ColorUtils;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 *
 * 文章发布页
 */

public class PublishArticleActivity extends BaseActivityInfo01 implements View.OnClickListener{
    /**
     * Static, so its value is shared by every instance of this screen rather than reset per
     * launch.
     */
    private static int LOCATION_COUTNS = 0;
    private RelativeLayout layout;
    private TextView textView;
    /**
     * Overwritten on every location callback with the address text of that result, whatever kind
     * of result it is.
     */
    private String addressString;
    private RelativeLayout paragraphRl;

    /**
     * Every permission request in this class uses MY_PERMISSIONS_REQUEST_CAMERA, including the
     * location request, so a refusal of any of them arrives here. Only grantResults[0] is
     * inspected. For the camera plus audio request, that is the camera entry, so a denied audio
     * permission alone does not close the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            // Empty results mean the request was cancelled, not denied.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // A denial closes the whole publishing screen instead of just disabling the
                // feature that asked for it.
                Toast.makeText(this,"授权失败",Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            // Request codes this screen does not use are passed on unchanged to the base class
            // handler.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * Its value 10 equals REQUEST_CODE_VIDEO, but permission results and activity results arrive
     * through different callbacks, so the two codes are never compared against each other.
     */
    final int MY_PERMISSIONS_REQUEST_CAMERA = 10;
    private List<PublishArticleModel> datas;
    /**
     * These are the request codes passed to startActivityForResult. onActivityResult switches on
     * the literal values 1, 2, 10, 11 and 12 rather than on these fields, so changing a field here
     * without changing the matching case breaks that result path. The gallery picker uses a
     * literal 3 and has no field.
     */
    private int RESULT_CODE_FENLEI = 1;
    private int RESULT_CODE_FANWEI = 2;
    private int REQUEST_CODE_VIDEO = 10;
    private int RESQUEST_CODE_VEDIO_FROM_LOCAL = 11;
    private int RESQUEST_CODE_PHOTO_FROM_CAMERA = 12;
    private static final int UPDATE_TIME = 5000;
    private RecyclerView addFanweiRecyclerView;
    // 选择分类的id,在onActivityResult 方法中取出
    private int cid = -1;
    /**
     * Sent as the category name, except for type 19, which sends a fixed name in publishArticle
     * instead.
     */
    private String cidName = "";
    // 存放选择范围的id 集合,在onActivityResult 方法中取出
    private ArrayList<Integer> ids;
    /**
     * These range ids are the ones actually sent as pubRange. setRangeData appends the preset ids
     * here, and a range pick in onActivityResult replaces the whole list. By contrast, ids holds
     * only the last batch read from an intent or built in initView.
     */
    private List<Integer> cids;
    // 存放分类的的名称结合,在onActivityResult 方法中取出
    private List<String> cidNames;
    // 存放选择范围的名称集合 ，在onActivityResult 方法中取出
    private ArrayList<String> names;
    private TextView fenleiTv;
    private EditText titleEditText;
    private ListView articleListView;
    /**
     * Overlay panel for editing one text block. Tapping a block opens it; tapping its background
     * or the confirm button closes it.
     */
    private RelativeLayout inputRl;
    private EditText inputEditText;
    private ImageView addImage;
    private Button addMovie;
    private Button addParagraph;
    private Button addguandian;
    private Button ensureInputBtn;
    private TextView time;
    private TextView address;
    private TextView articlePublishType;
    /**
     * Overlay with the red and blue viewpoint inputs, opened by the add_guandian footer button.
     */
    private RelativeLayout guandianRl;
    private EditText redEt;
    private EditText blueEt;
    private Button guandianBtn;
    /**
     * Kept after a successful confirm so that publishArticle can send both texts when isHavePoint
     * is 1.
     */
    private String redString;
    private String blueString;
    private GridView gridView;
    private InputMethodManager imm;
    private ArticleBodyAdapter01 articleBodyAdapter01;
    /**
     * Holds the blocks as shown in the list. It starts with one placeholder text block. Images and
     * videos are appended here before their uploads finish.
     */
    private List<ArticleModel.RowsBean.BodyObjBean> bodyObjBeens;
    /**
     * Holds the blocks that will actually be posted. A text block is added when the user confirms
     * it, an image block when its upload returns a URL, and a video block once both the video and
     * its cover have uploaded. Because of this, the order follows completion, not screen position.
     */
    private List<ArticleModel.RowsBean.BodyObjBean> publishBodyObjBeens;
    private ImageView fenleiImageView;
    private ImageView addFanweiImageView;
    /**
     * Target location for the camera capture. It is set in selectPicFromCamera and read back in
     * case 12 of onActivityResult, because the capture intent writes to this location instead of
     * returning the image in data.
     */
    private Uri uri;
    private List<Uri> uris;
    /**
     * Holds at most one entry: the list index of the text block being edited. It is cleared and
     * refilled on each tap of a block.
     */
    private List<Integer> positions;
    private List<UploadingResponseModel> uploadingResponseModels;
    /**
     * Height-to-width ratio of the latest image or video cover, sent as text in the block's
     * content field. For example, 1200 high by 800 wide gives 1.5. The uploadingFile callback
     * reads this field when the response arrives, not a copy taken when the upload began.
     */
    private double point;
    private ProgressDialog progressDialog;
    /**
     * Completion flags for the two halves of a video upload. finishVideoUpload acts only when both
     * are true and then resets both, so the video and cover callbacks may arrive in either order.
     */
    private boolean isOverVideo;
    private boolean isOverIv;
    private File cameraFile;

    /**
     * initView does all of the setup, so the views, lists and listeners exist even when initNet
     * finds no connection. In that case initNet only shows a toast.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_article);
        initView();
        initNet();
    }

    /**
     * 初始化联网操作，判断手机当前网络状况
     */
    private void initNet() {
        // getNetworkType comes from the base class; a result of 0 is handled here as having no
        // connection.
        if (getNetworkType()!=0){
            initData();
            setData();
            setListener();

        }else {
            Toast.makeText(this,"请连接网络",Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * 获取从其它页面传过来的变量
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch looks only at the request code; resultCode is not consulted. A cancelled
        // picker is therefore recognised only by a null data intent. Case 12 has no data check
        // because the camera writes straight to uri.
        switch (requestCode) {
            // Category pick from BelongToActivity. The id and name come back as extras, and the id
            // defaults to 0 when the extra is absent.
            case 1:
                if (data != null) {
                    String fenleiString = data.getStringExtra("name");
                    cid = data.getIntExtra("id", 0);
                    cidName = fenleiString;
                    fenleiTv.setText(fenleiString);
                }
                break;
            // Range pick from RangeActivity. The ids and names returned replace the previous
            // selection in full.
            case 2:
                if (data != null) {
                    ids = data.getIntegerArrayListExtra("ids");
                    names = data.getStringArrayListExtra("names");
                    // A new pick replaces the earlier one.
                    cids.clear();
                    cidNames.clear();
                    cids.addAll(ids);
                    cidNames.addAll(names);
                    // A fresh adapter and horizontal layout manager are installed on every pick,
                    // showing the returned names as a row of chips.
                    PublishFanweiRecycleAdapter publishFanweiRecycleAdapter = new PublishFanweiRecycleAdapter(names);
                    RecyclerView.LayoutManager manager = new LinearLayoutManager(PublishArticleActivity.this, OrientationHelper.HORIZONTAL, false);
                    addFanweiRecyclerView.setLayoutManager(manager);
                    addFanweiRecyclerView.setAdapter(publishFanweiRecycleAdapter);

                }
                break;
            case 3:// 相册取图片
                if (data != null) {
                    // The content URI is resolved to a file path through the DATA column. When the
                    // query returns no cursor, the URI's own path is treated as a file path
                    // instead.
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = { MediaStore.Images.Media.DATA };
                    Cursor cursor = getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    String filePath = null;
                    if (cursor != null) {
                        boolean found = cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        filePath = found ? cursor.getString(columnIndex) : null;
                        cursor.close();

                        // A missing row, a null column value or the literal text null all end here
                        // with a centred toast. The break leaves the switch, so nothing is added
                        // or uploaded.
                        if (filePath == null || filePath.equals("null")) {
                            Toast toast = Toast.makeText(this, R.string.cant_find_pictures,
                                    Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            break;
                        }
                    } else {
                        // File-path fallback for URIs that the content resolver did not answer.
                        File file = new File(selectedImage.getPath());
                        if (!file.exists()) {
                            Toast toast = Toast.makeText(this, R.string.cant_find_pictures,
                                    Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                        }
                        filePath = file.getAbsolutePath();
                    }
                    Log.d("lele",filePath);
                    // GIFs are passed as type 2, so setImageUri uploads the original file.
                    // Re-encoding it through the JPEG path would drop the animation.
                    if (filePath.endsWith("gif") || filePath.endsWith("GIF")) {
                        setImageUri(Uri.parse(filePath), 2);
                    } else {
                        // Other formats go through type 1, the downscaling path, which resolves
                        // the content URI again on its own.
                        if (selectedImage != null) {
                            setImageUri(selectedImage, 1);
                        }
                    }
                }
                break;
            //视频拍摄回调
            case 10:
                if(data != null){
                    // RecorderVideoActivity returns the clip as a URI in the "uri" extra; it is
                    // queried here for the file path of the recording.
                    Uri uri = data.getParcelableExtra("uri");
                    String[] projects = {MediaStore.Images.Media.DATA, MediaStore.Video.Media.DURATION};
                    Cursor cursor =  getContentResolver().query(uri, projects, null, null, null);

                    String videoPath = null;//这就是视频的地址，没有后缀
                    if (cursor.moveToFirst()) {
                        videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        //这就是视频播放时长,毫秒
                        cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                   upLoadVideo(videoPath);
                }
                break;
            // The local video picker, ImageGridActivity, returns a plain path in the "path" extra,
            // so no query is needed.
            case 11:
                if (data!=null){
                    String path = data.getStringExtra("path");
                    upLoadVideo(path);
                }

                break;
            case 12:
                    // The photo was written to the file behind uri, which selectPicFromCamera set
                    // before launching the camera, so this case uses uri rather than the intent.
                    setImageUri(uri,1);
                break;
        }
    }

    //上传视频
    private void upLoadVideo(String videoPath) {
        // Builds one type-3 block and starts two uploads: the video itself, and a JPEG cover made
        // from a micro thumbnail. The dialog shown here is closed by finishVideoUpload on success,
        // or by either upload's error handler. The block is appended to bodyObjBeens only after
        // both requests have started, and both success callbacks write to the last element of that
        // list.
        progressDialog.show();
        ArticleModel.RowsBean.BodyObjBean bodyObjBeanVideo = new ArticleModel.RowsBean.BodyObjBean();
//      创建保存第一帧图片的文件
        File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
        // The first thumbnail copy is written into PathUtil's image directory under a timestamped
        // name. A second copy, made by saveBitmapFile below, is the one that is uploaded and
        // displayed.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            Bitmap thumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
            thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            Uri videoUri = Uri.parse(videoPath);
            File videoFile = new File(videoPath);

            uploadingVideo(videoFile);

            // Only the bounds are decoded, because inJustDecodeBounds is set, so the cover's size
            // is read without loading its pixels. For example, a 96 by 96 cover gives a point of
            // 1.0.
            File imageFile = saveBitmapFile(thumbBitmap);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile.getPath(), options);
            int height = options.outHeight;
            int width = options.outWidth;
            point = (double) height / width;

            uploadingVideoCover(imageFile);
            // Type 3 marks a video. Its content field carries the cover's ratio as text, in the
            // same way as for an image block.
            bodyObjBeanVideo.setType(3);
            bodyObjBeanVideo.setImageFile(imageFile);
            bodyObjBeanVideo.setContent(point+"");
            bodyObjBeens.add(bodyObjBeanVideo);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }
    //上传视频
    private void uploadingVideo(File file) {
        // The file is posted as multipart form data to the shared upload endpoint. The cover and
        // still-image uploads build the same request.
        RequestParams params = new RequestParams(NetConfig.UPLOADING_FILE);
        params.addHeader("Content-Type", "multipart/form-data");
        params.addHeader("Accept", "application/json");
        params.addParameter("file", file);
        params.addParameter("lele", "kekekekk");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new GsonBuilder()
                        .setPrettyPrinting()
                        .disableHtmlEscaping()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                UploadingResponseModel uploadingResponseModel = gson.fromJson(result, UploadingResponseModel.class);
                // Only a response with code 0 and a non-empty URL counts. Any other response
                // leaves isOverVideo false, so this callback does not call finishVideoUpload.
                if (uploadingResponseModel.getCode() == 0) {
                    UploadingResponseModel.DataBean dataBeen = uploadingResponseModel.getData();
                    if (!TextUtils.isEmpty(dataBeen.getUrl())) {
                        Log.d("lele","上传视频 地址 ："+dataBeen.getUrl());
                        // The URL goes onto the last displayed block, which upLoadVideo appended
                        // for this clip.
                        bodyObjBeens.get(bodyObjBeens.size() - 1).setVideoUrl(dataBeen.getUrl());
                        isOverVideo = true;
                        finishVideoUpload();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele","上传视频 异常 ："+ex);
                Toast.makeText(PublishArticleActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    // 视频和封面图都上传完成后，把视频段加入发布内容并关闭进度框
    private void finishVideoUpload() {
        // Both upload callbacks call this method, and whichever arrives second finds both flags
        // true. Resetting the flags first lets the next video start from a clean state.
        if (isOverVideo && isOverIv){
            isOverVideo = isOverIv = false;
            // The same block object shown on screen is added, so it carries the video URL, the
            // cover URL and the ratio.
            publishBodyObjBeens.add(bodyObjBeens.get(bodyObjBeens.size() - 1));
            articleListView.smoothScrollToPosition(bodyObjBeens.size());
            articleBodyAdapter01.notifyDataSetChanged();
            progressDialog.setMessage("上传成功");
            // The success message stays visible for 200 ms before the dialog closes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            },200);

        }


    }


    /**
     * Turns a picked or captured image into a local file, records its ratio, starts its upload and
     * shows a type-2 block at once. Type 1 downscales the image and re-encodes it to JPEG; any
     * other type uses the file at the URI's path as it is. The work runs through runOnUiThread,
     * which executes immediately when the caller is already on the UI thread, as onActivityResult
     * is.
     */
    private void setImageUri(final Uri selectedImage, final int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                File imageFile = null;
                if (type == 1) {
                    Bitmap bitmap = getSmallBitmap(selectedImage);
                    // Null means the path could not be resolved, so nothing is shown or uploaded.
                    if (bitmap == null) {
                        return;
                    }

                    imageFile = saveBitmapFile(bitmap);
                } else {
                    imageFile = new File(selectedImage.getPath());
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageFile.getPath(), options);
                int height = options.outHeight;
                int width = options.outWidth;
                // For example, a photo 3000 high by 4000 wide gives 0.75.
                point = (double) height / width;

                // The displayed block never receives the URL. uploadingFile instead adds a
                // separate block that carries it to the publish list.
                uploadingFile(imageFile);
                ArticleModel.RowsBean.BodyObjBean bodyObjBean = new ArticleModel.RowsBean.BodyObjBean();
                bodyObjBean.setType(2);
                bodyObjBean.setImageFile(imageFile);
                bodyObjBean.setContent(point + "");
                bodyObjBeens.add(bodyObjBean);
                // Scrolling to size, one past the last block, brings the footer with the add
                // buttons into view.
                articleListView.smoothScrollToPosition(bodyObjBeens.size());
                articleBodyAdapter01.notifyDataSetChanged();
            }
        });
    }

    // 初始化View
    @SuppressLint("SimpleDateFormat")
    private void initView() {
        // Builds the whole screen and its state in one pass: the views, the block lists and
        // adapter, the location client, and the preset category and range chosen by the type
        // extra. Fields are created here rather than where they are declared, so onActivityResult
        // and onClick both depend on this method having run.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在上传");
        // 背景
        RelativeLayout setBackground = (RelativeLayout) findViewById(R.id.background_rl);
        // The stored theme colour, or 0 when none has been saved, is applied to the background
        // through the base class.
        int color = SharedPreferencesUtil.getInt(PublishArticleActivity.this, "color", 0);
        setBackGroundRL(setBackground,color);

        LinearLayout  linearLayout = (LinearLayout) findViewById(R.id.margin_top);
        initTitleBar(linearLayout);
        // 初始化intent
        Intent intent = getIntent();
        // 判断文章发布类型
        articleType = intent.getIntExtra("type", 1);

        // 发布类型名称
        articlePublishType = (TextView) findViewById(R.id.publish_type);
        ColorUtils.setMyTextColor(articlePublishType);
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.article_publish_content);
        ColorUtils.setMyRlColor(rl);

        TextView tv_po =(TextView) findViewById(R.id.content_tv);
        ColorUtils.setMyTextColor(tv_po);

        ImageView iv_po =(ImageView) findViewById(R.id.iv);
        ColorUtils.setImagePublishColor(iv_po);
        // 分类
        fenleiImageView = (ImageView) findViewById(R.id.add_fenlei);
        addFanweiImageView = (ImageView) findViewById(R.id.add_fanwei_iv);
        fenleiImageView.setOnClickListener(this);
        addFanweiImageView.setOnClickListener(this);
        fenleiTv = (TextView) findViewById(R.id.fenlei_tv);

        addFanweiRecyclerView = (RecyclerView) findViewById(R.id.fanwei_recycle);

        layout=(RelativeLayout)findViewById(R.id.pinglun_incl);
        initTitleBarR(layout);
        textView = (TextView) findViewById(R.id.activity_title);
        textView.setText("发布");

        // 文章标题
        titleEditText = (EditText) findViewById(R.id.publish_article_edit_text_title);

        // 文章内容列表
        articleListView = (ListView) findViewById(R.id.publish_article_list_view);

        // The image, paragraph, video and viewpoint buttons live in a footer that is inflated
        // without a parent and attached to the list, so it scrolls after the last block.
        @SuppressLint("InflateParams") View tailView = LayoutInflater.from(PublishArticleActivity.this).inflate(R.layout.publish_tail_view_layout, null, false);

        addImage = (ImageView) tailView.findViewById(R.id.article_add_photo_iv);
        addImage.setOnClickListener(this);

        addParagraph = (Button) tailView.findViewById(R.id.add_paragraph);
        addParagraph.setOnClickListener(this);

        addMovie = (Button) tailView.findViewById(R.id.add_movie);
        addMovie.setOnClickListener(this);


        addguandian = (Button) tailView.findViewById(R.id.add_guandian);
        addguandian.setOnClickListener(this);
        addguandian.setVisibility(View.VISIBLE);
        // The footer is added before setAdapter, which is called further down; on older Android
        // versions ListView rejects addFooterView once an adapter is set.
        articleListView.addFooterView(tailView);

        // These lists must exist before the type switch below, because setRangeData appends to
        // them.
        cids = new ArrayList<>();
        cidNames = new ArrayList<>();


        uris = new ArrayList<>();
        positions = new ArrayList<>();
        articleListView = (ListView) findViewById(R.id.publish_article_list_view);
        inputEditText = (EditText) findViewById(R.id.public_article_input_ev);
        inputRl = (RelativeLayout) findViewById(R.id.publish_article_input_rl);
        inputRl.setOnClickListener(this);
        guandianRl = (RelativeLayout) findViewById(R.id.guandian_input_rl);

        guandianRl.setOnClickListener(this);
        redEt = (EditText) findViewById(R.id.red_input_ev);
        blueEt = (EditText) findViewById(R.id.blue_input_ev);
        guandianBtn = (Button) findViewById(R.id.ensure_guandian_input_btn);
        guandianBtn.setOnClickListener(this);
        time = (TextView) findViewById(R.id.article_time_tv);
        // The date label shows today's date in a year-month-day pattern that uses Chinese unit
        // characters.
        Long timeLong = System.currentTimeMillis();
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(timeLong);
        time.setText(myFmt.format(date));
        address = (TextView) findViewById(R.id.article_address_tv);
        // 初始化定位客户端
        mLocationClient = new LocationClient(getApplicationContext());
        // 注册监听函数
        mLocationClient.registerLocationListener(myListener);
        // The options are applied after the listener is registered and before start, so the very
        // first request already uses them.
        initLocation();
        // 开始定位
        mLocationClient.start();

        // On Android 6 and later, location permission is requested first. Camera and audio are
        // asked for here only when location is already granted. Both requests share one request
        // code, handled in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED){

                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},MY_PERMISSIONS_REQUEST_CAMERA);
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO},
                        MY_PERMISSIONS_REQUEST_CAMERA);
            }
        }

        ensureInputBtn = (Button) findViewById(R.id.ensure_input_btn);
        ensureInputBtn.setOnClickListener(this);



        // The body starts with a single placeholder text block. add_paragraph compares against
        // this exact text to stop empty paragraphs from stacking up.
        datas = new ArrayList<PublishArticleModel>();
        bodyObjBeens = new ArrayList<>();
        publishBodyObjBeens = new ArrayList<>();
        ArticleModel.RowsBean.BodyObjBean bodyObjBean = new ArticleModel.RowsBean.BodyObjBean();
        bodyObjBean.setType(1);
        bodyObjBean.setContent("编辑：");
        bodyObjBeens.add(bodyObjBean);
        // Later code appends to bodyObjBeens and calls notifyDataSetChanged on this adapter to
        // redraw the list.
        articleBodyAdapter01 = new ArticleBodyAdapter01(bodyObjBeens, this);
        articleListView.setAdapter(articleBodyAdapter01);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        TextView affirm_send_msg =(TextView)findViewById(R.id.affirm_send_msg);
        // 判断文章类型，分别填入相应的数值

        switch (articleType){
            // Each preset type fixes the category id and name and a range list, then setRangeData
            // hides both pickers so the user cannot change them. Types 1 and 9 set neither,
            // leaving the pickers available. Type 19 creates empty range lists without calling
            // setRangeData. Several types write articleType back to the value that publishArticle
            // will send.
            case 1:// 头条信息
                articlePublishType.setText("头条信息");
                articleType = 1;
                break;
            case 2:// 简介
                articlePublishType.setText("简介");
                fenleiTv.setText("简介");
                cid = 9401;
                cidName = "简介";
                ids = new ArrayList<>();
                names = new ArrayList<>();
                ids.add(94);
                names.add("简介");
                setRangeData(ids, names);
                articleType = 2;
                break;
            case 3:// 照片
                articlePublishType.setText("照片");
                fenleiTv.setText("照片");
                cid = 9401;
                cidName = "照片";
                ids = new ArrayList<>();
                names = new ArrayList<>();
                ids.add(94);
                names.add("照片");
                setRangeData(ids, names);
                // Photo posts hide the video button; INVISIBLE keeps its space in the footer
                // layout.
                addMovie.setVisibility(View.INVISIBLE);
                break;
            case 4:// 个人作品
                articlePublishType.setText("个人作品");
                cid = 9301;
                cidName = "个人作品";
                articlePublishType.setText("个人作品");
                ids = new ArrayList<>();
                names = new ArrayList<>();
                ids.add(93);
                names.add("个人作品");
                setRangeData(ids, names);
                break;
            case 6:// 业绩作品
                articlePublishType.setText("业绩作品");
                fenleiTv.setText("业绩作品");
                cid = 9401;
                cidName = "业绩作品";
                ids = new ArrayList<>();
                names = new ArrayList<>();
                ids.add(94);
                names.add("业绩作品");
                setRangeData(ids, names);
                break;
            // Type 66 shows the same preset as type 6; publishArticle sends it as pub type 6.
            case 66:// 业绩作品
                articlePublishType.setText("业绩作品");
                fenleiTv.setText("业绩作品");
                cid = 9401;
                cidName = "业绩作品";
                ids = new ArrayList<>();
                names = new ArrayList<>();
                ids.add(94);
                names.add("业绩作品");
                setRangeData(ids, names);
                break;
            case 7:// 个人账户
                articlePublishType.setText("个人账户");
                fenleiTv.setText("个人账户");
                cid = 9401;
                cidName = "个人账户";
                ids = new ArrayList<>();
                names = new ArrayList<>();
                ids.add(94);
                names.add("个人账户");
                setRangeData(ids, names);
                break;
            // Type 44 uses a category and range like type 4, and publishArticle sends it as pub
            // type 1.
            case 44:// 公司产品
                articlePublishType.setText("公司产品");
                cid = 9301;
                cidName = "公司产品";
                articlePublishType.setText("公司产品");
                ids = new ArrayList<>();
                names = new ArrayList<>();
                ids.add(93);
                names.add("公司产品");
                setRangeData(ids, names);
                break;
            case 77:// 公司账户
                articlePublishType.setText("公司账户");
                fenleiTv.setText("公司账户");
                cid = 9401;
                cidName = "公司账户";
                ids = new ArrayList<>();
                names = new ArrayList<>();
                ids.add(94);
                names.add("公司账户");
                setRangeData(ids, names);
                break;
            case 8:// 公告
                articlePublishType.setText("公告");
                fenleiTv.setText("公告");
                fenleiImageView.setClickable(false);
                cid = 9401;
                cidName = "公告";
                ids = new ArrayList<>();
                names = new ArrayList<>();
                ids.add(94);
                names.add("公告");
                setRangeData(ids, names);
                // Announcement posts, and the two ad types further down, show a coin cost label
                // next to the send control.
                affirm_send_msg.setVisibility(View.VISIBLE);
                affirm_send_msg.setText("消费1秀币");
                break;
            case 9:// 轮播图广告
                articlePublishType.setText("轮播图广告");
                break;
            // From here on, the fixed-category types send range id 1 plus a type-specific range
            // id. For example, this case sends [1, 20]. Unlike most cases below, this one keeps
            // articleType at 10, so pub type 10 is sent.
            case 10:// 周边新闻

                fenleiTv.setText("国内新闻秀");
                fenleiImageView.setClickable(false);
                cid = 2001;
                cidName = "国内新闻秀";
                articlePublishType.setText("周边新闻");
                ids = new ArrayList<>();
                names = new ArrayList<>();
                ids.add(1);
                names.add("今日推荐秀");
                ids.add(20);
                names.add("世界新闻秀");
                setRangeData(ids, names);
                break;
            case 11:// 住宅楼盘
                fenleiTv.setText("住宅楼盘秀");
                fenleiImageView.setClickable(false);
                cid = 4201;
                cidName = "住宅楼盘秀";
                articlePublishType.setText("房产信息");
                ids = new ArrayList<>();
                names = new ArrayList<>();
                ids.add(1);
                names.add("今日推荐秀");
                ids.add(42);
                names.add("房产楼盘秀");
                setRangeData(ids, names);
                // The screen was opened as type 11, but the post is sent with pub type 1.
                articleType = 1;

                break;
            case 12:// 品牌汽车
                fenleiTv.setText("品牌汽车秀");
                fenleiImageView.setClickable(false);
                cid = 3802;
                cidName = "品牌汽车秀";
                articlePublishType.setText("汽车信息");
                ids = new ArrayList<>();
                names = new ArrayList<>();
                ids.add(1);
                names.add("今日推荐秀");
                ids.add(38);
                names.add("爱车名车秀");
                setRangeData(ids, names);
                articleType = 1;

                break;
            case 13:// 农产品
                fenleiTv.setText("农产品");
                fenleiImageView.setClickable(false);
                cid = 8602;
                cidName = "农产品";
                articlePublishType.setText("农产品");
                ids = new ArrayList<>();
                names = new ArrayList<>();
                ids.add(1);
                names.add("今日推荐秀");
                ids.add(86);
                names.add("农用物资秀");
                setRangeData(ids, names);
                articleType = 1;

                break;
            case 14:// 专业技能
                fenleiTv.setText("专业技能");
                fenleiImageView.setClickable(false);
                cid = 1501;
                cidName = "专业技能";
                articlePublishType.setText("技术信息");
                ids = new ArrayList<>();
                names = new ArrayList<>();
                ids.add(1);
                names.add("今日推荐秀");
                ids.add(15);
                names.add("专业技能");
                setRangeData(ids, names);
                articleType = 1;

                break;
            case 15:// 产品品牌
                fenleiTv.setText("产品品牌");
                fenleiImageView.setClickable(false);
                cid = 7701;
                cidName = "产品品牌";
                articlePublishType.setText("产品品牌");
                ids = new ArrayList<>();
                names = new ArrayList<>();
                ids.add(1);
                names.add("今日推荐秀");
                ids.add(77);
                names.add("新产品新品牌");
                setRangeData(ids, names);
                articleType = 1;

                break;
            case 16:// 服务项目
                fenleiTv.setText("服务项目");
                fenleiImageView.setClickable(false);
                cid = 4401;
                cidName = "服务项目";
                articlePublishType.setText("服务项目");
                ids = new ArrayList<>();
                names = new ArrayList<>();
                ids.add(1);
                names.add("今日推荐秀");
                ids.add(44);
                names.add("服务项目");
                setRangeData(ids, names);
                articleType = 1;

                break;
            case 17:// 物品转让
                fenleiTv.setText("物品转让");
                fenleiImageView.setClickable(false);
                cid = 1201;
                cidName = "物品转让";
                articlePublishType.setText("物品转让");
                ids = new ArrayList<>();
                names = new ArrayList<>();
                ids.add(1);
                names.add("今日推荐秀");
                ids.add(12);
                names.add("物品转让");
                setRangeData(ids, names);
                articleType = 1;

                break;
            case 18:// 头版广告
                fenleiTv.setText("头版广告");
                fenleiImageView.setClickable(false);
                cid = 6101;
                cidName = "头版广告";
                articlePublishType.setText("头版广告");
                ids = new ArrayList<>();
                names = new ArrayList<>();
                ids.add(1);
                names.add("今日推荐秀");
                ids.add(61);
                names.add("广告媒体秀");
                setRangeData(ids, names);
                affirm_send_msg.setVisibility(View.VISIBLE);
                affirm_send_msg.setText("消费100秀币");

                break;
            case 19:// 头条广告
                articlePublishType.setText("头条广告");
                // The range lists are empty and the pickers stay visible, so cids remains empty
                // until the user picks a range; publishArticle refuses to send an empty range.
                ids = new ArrayList<>();
                names = new ArrayList<>();
                affirm_send_msg.setText("消费100秀币");
                affirm_send_msg.setVisibility(View.VISIBLE);
                break;
            case 20:// 寻求合作
                fenleiTv.setText("寻求合作");
                fenleiImageView.setClickable(false);
                cid = 1301;
                cidName = "寻求合作";
                articlePublishType.setText("寻求合作");
                ids = new ArrayList<>();
                names = new ArrayList<>();
                ids.add(1);
                names.add("今日推荐秀");
                ids.add(13);
                names.add("寻求合作");
                setRangeData(ids, names);
                articleType = 1;

                break;
            case 21:// 求职招聘
                fenleiTv.setText("求职招聘");
                fenleiImageView.setClickable(false);
                cid = 1702;
                cidName = "求职招聘";
                articlePublishType.setText("求职招聘");
                ids = new ArrayList<>();
                names = new ArrayList<>();
                ids.add(1);
                names.add("今日推荐秀");
                ids.add(17);
                names.add("招聘求职类");
                setRangeData(ids, names);
                articleType = 1;

                break;
            // Same as type 21 except for the category id.
            case 22:// 求职招聘
                fenleiTv.setText("求职招聘");
                fenleiImageView.setClickable(false);
                cid = 1701;
                cidName = "求职招聘";
                articlePublishType.setText("求职招聘");
                ids = new ArrayList<>();
                names = new ArrayList<>();
                ids.add(1);
                names.add("今日推荐秀");
                ids.add(17);
                names.add("招聘求职类");
                setRangeData(ids, names);
                articleType = 1;

                break;
        }

    }

    /**
     * Appends the preset ids to cids and the names to cidNames, then shows the names as horizontal
     * chips. The adapter is built from the names field, which every caller in initView has just
     * set to the same list it passes in. Both picker icons are then hidden so the preset cannot be
     * changed.
     */
    private void setRangeData(ArrayList<Integer> ids, ArrayList<String> names) {
        cids.addAll(ids);
        cidNames.addAll(names);
        PublishFanweiRecycleAdapter publishFanweiRecycleAdapter = new PublishFanweiRecycleAdapter(PublishArticleActivity.this.names);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(PublishArticleActivity.this, OrientationHelper.HORIZONTAL, false);
        addFanweiRecyclerView.setLayoutManager(manager);
        addFanweiRecyclerView.setAdapter(publishFanweiRecycleAdapter);
        fenleiImageView.setVisibility(View.INVISIBLE);
        addFanweiImageView.setVisibility(View.INVISIBLE);
    }

    // 声明LocationClient类实例并配置定位参数
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度，默认值gcj02
        // A scan span of 1000 ms asks for a new position every second. The listener therefore
        // keeps overwriting the coordinates and address until onDestroy stops the client.
        option.setScanSpan(1000);
        // The address, location description and POI list are requested because the listener reads
        // all three.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        // 将配置的定位参数设置给地图实例
        mLocationClient.setLocOption(option);
    }

    private void initData() {

    }

    private void setData() {

    }

    private void setListener() {

    }

    /**
     * One handler serves every registered view and dispatches on view id. Views with id
     * article_text must carry their list index as an Integer tag, because that case casts getTag
     * to int.
     */
    @Override
    public void onClick(View view) {
        if (view == null) {

            return;
        }
        switch (view.getId()){
            case R.id.pay_activity_back_btn:
                finish();
                break;
            case R.id.affirm_send:
                publish();
                break;
            case R.id.publish_article_input_rl:
                // Tapping the dimmed background closes the text panel without saving what was
                // typed.
                imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                inputRl.setVisibility(View.GONE);
                break;
            case R.id.ensure_input_btn:// 编辑文本按钮
                // Confirming a text block. Empty input just closes the panel. Non-empty text under
                // 30 characters is refused, except for photo posts (type 3). For example, 29
                // characters on a headline post shows the toast and keeps the panel open.
                String inputString = inputEditText.getText().toString();
                if (!TextUtils.isEmpty(inputString)) {
                    if (articleType!=3&&inputString.length() < 30) {


                        Toast.makeText(PublishArticleActivity.this, "字数不能少于30字", Toast.LENGTH_SHORT)
                                .show();
                        return;


                    }

                    // The displayed block at positions.get(0) is updated in place. Each confirm
                    // also appends its own new entry to publishBodyObjBeens rather than replacing
                    // an earlier entry for the same paragraph.
                    bodyObjBeens.get(positions.get(0)).setContent(inputString);
                    ArticleModel.RowsBean.BodyObjBean bodyObjBean = new ArticleModel.RowsBean.BodyObjBean();
                    bodyObjBean.setType(1);
                    bodyObjBean.setContent(inputString);
                    publishBodyObjBeens.add(bodyObjBean);
                    articleBodyAdapter01.notifyDataSetChanged();
                    // The field is cleared so that the next block edited starts with an empty
                    // input.
                    inputEditText.setText("");

                }

                imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                inputRl.setVisibility(View.GONE);
                break;
            case R.id.guandian_input_rl:

                guandianRl.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);

                break;

            case R.id.ensure_guandian_input_btn:
                // Both viewpoints are required, and each must be at least 30 characters. The
                // checks run red first, so only the first failing message appears.
                redString = redEt.getText().toString();
                blueString = blueEt.getText().toString();
                if (TextUtils.isEmpty(redString)) {
                    Toast.makeText(PublishArticleActivity.this, "请编辑红方观点", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(blueString)) {
                    Toast.makeText(PublishArticleActivity.this, "请编辑蓝方观点", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (redString.length() < 30) {

                    Toast.makeText(PublishArticleActivity.this, "红方观点不能少于30字", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                if (blueString.length() < 30) {


                    Toast.makeText(PublishArticleActivity.this, "蓝方观点不能少于30字", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }


                imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                guandianRl.setVisibility(View.GONE);
                // Once set to 1, publishArticle sends both viewpoint texts and the discuss flag.
                // Nothing on this screen sets it back to 0.
                isHavePoint = 1;

                break;
            case R.id.article_add_photo_iv:
                    // This is the same permission chain as in initView, but each missing
                    // permission returns without opening the chooser, so the tap must be repeated
                    // after granting.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        if(ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED){

                            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},MY_PERMISSIONS_REQUEST_CAMERA);
                            return;
                        }
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO},
                                    MY_PERMISSIONS_REQUEST_CAMERA);
                            return;
                        }
                    }
                // Index 0 opens the camera and index 1 opens the gallery picker.
                String[] selectPic = {"相机", "相册"};
                AlertDialog dialog = new AlertDialog.Builder(PublishArticleActivity.this)
                        .setItems(selectPic, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int index) {
                                switch (index) {
                                    case 0:
                                        selectPicFromCamera();
                                        break;
                                    case 1:
                                        selectPicFromLocal();
                                        break;
                                }
                            }
                        }).create();

                dialog.show();
                break;
            case R.id.article_text:
                // Remembers which block is being edited. The cast fails if the tag is absent or
                // not an Integer.
                int position = (int) view.getTag();
                positions.clear();
                positions.add(position);
                inputRl.setVisibility(View.VISIBLE);
                inputEditText.setFocusable(true);
                inputEditText.requestFocus();
                // Brings up the soft keyboard for the newly focused input.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.add_fenlei:
                // The result returns as case 1 of onActivityResult; the range picker below returns
                // as case 2.
                startActivityForResult(new Intent(this,
                        BelongToActivity.class), RESULT_CODE_FENLEI);
                break;
            case R.id.add_fanwei_iv:
                startActivityForResult(new Intent(this,
                        RangeActivity.class), RESULT_CODE_FANWEI);
                break;
            case R.id.add_guandian:
                guandianRl.setVisibility(View.VISIBLE);
                imm.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
                redEt.setFocusable(true);
                redEt.requestFocus();
                break;
            case R.id.add_paragraph:
                // A new paragraph is added only when the last block is not still the placeholder.
                // The check compares text, so a paragraph typed exactly as the prompt also blocks
                // it. After an image or video the last block holds a ratio, so a new placeholder
                // is allowed.
                if (!"编辑：".equals(bodyObjBeens.get(bodyObjBeens.size() - 1).getContent())) {
                    ArticleModel.RowsBean.BodyObjBean bodyObjBean = new ArticleModel.RowsBean.BodyObjBean();
                    bodyObjBean.setType(1);
                    bodyObjBean.setContent("编辑：");
                    bodyObjBeens.add(bodyObjBean);
                    articleListView.smoothScrollToPosition(bodyObjBeens.size());
                    articleBodyAdapter01.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, "请先编辑上一段", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.add_movie:
                // The same permission gate as the image button, returning early on each missing
                // permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if(ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED){

                        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},MY_PERMISSIONS_REQUEST_CAMERA);
                        return;
                    }
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO},
                                MY_PERMISSIONS_REQUEST_CAMERA);
                        return;
                    }

                }
                // Index 0 opens the in-app recorder and index 1 opens the local video picker.
                final String[] movieS ={"相机","本地"};
                AlertDialog videoDialog = new AlertDialog.Builder(PublishArticleActivity.this).setItems(movieS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case 0:
                                callCamera();
                                break;
                            case 1:
                                selectVedioFromLocal();
                                break;
                        }
                    }
                }).create();
                videoDialog.show();
                break;
        }
    }

    //相机获取
    public void callCamera() {
        // 启动自定义录像页面
        Intent intentR = new Intent();
        // The recording returns as case 10 of onActivityResult, through REQUEST_CODE_VIDEO.
        intentR.setClass(this, RecorderVideoActivity.class);
        startActivityForResult(intentR, REQUEST_CODE_VIDEO);
    }

    /**
     * 从图库获取图片
     */
    protected void selectPicFromLocal() {
        Intent intent;
        // Before KitKat a generic image content picker is used; from KitKat on, the media store's
        // picker is used. Both return under request code 3.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        // The literal 3 must match case 3 in onActivityResult.
        startActivityForResult(intent, 3);
    }


    private void selectVedioFromLocal() {
        // The chosen path returns as case 11 of onActivityResult.
        Intent selectV = new Intent(this,ImageGridActivity.class);
        startActivityForResult(selectV,RESQUEST_CODE_VEDIO_FROM_LOCAL);

    }
    /**
     * Set by publish on each attempt and read by publishArticle.
     */
    private String titleString;
    /**
     * 发布文章
     */
    private void publish() {
        titleString = titleEditText.getText().toString();
        // Type 9 is refused until at least one image upload has returned a URL; an image that is
        // still uploading does not count.
        if (articleType== 9) {
            String imgUrl = "";
            // Any block with an image will do; text blocks have none.
            for (int i = 0; i < publishBodyObjBeens.size(); i++) {
                if (!TextUtils.isEmpty(publishBodyObjBeens.get(i).getImgUrl())) {
                    imgUrl = publishBodyObjBeens.get(i).getImgUrl();
                }
            }
            if (imgUrl.equals("")) {
                Toast.makeText(this, "请指示添加一张图片", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Only the title is checked here; the category and range are checked later, in
        // publishArticle.
        if (TextUtils.isEmpty(titleString)) {
            Toast.makeText(PublishArticleActivity.this, "请输入文章标题", Toast.LENGTH_SHORT).show();
        } else {
            publishArticle();
        }
    }
    /**
     * Builds a PublishModle and posts it as a JSON body. The checks run in order, category then
     * range, and each stops with a toast. The pub type is 1 for articleType 44, 6 for 66, 1 with a
     * fixed category name for 19, and articleType itself for anything else.
     */
    private void publishArticle() {
        RequestParams params = new RequestParams(NetConfig.PUBLISH);

        Gson gson =new Gson();
        PublishModle modle = new PublishModle();
        if (articleType == 44) {
            modle.setPubType(1);
        }else if (articleType== 66){
         modle.setPubType(6);
        } else {
            modle.setPubType(articleType);
        }
        modle.setTitle(titleString);
        // cid未选择分类时返回为-1
        if (cid == -1) {
            Toast.makeText(this, "请选择分类", Toast.LENGTH_SHORT).show();
            return;
        }
        modle.setCid(cid);
        // Type 19 also rewrites articleType to 1. A second tap after a refused or failed send
        // therefore takes the general path and sends cidName.
        if (articleType == 19){
            modle.setCidName("头条广告");
            articleType =1;
            modle.setPubType(articleType);
        }else {
            modle.setCidName(cidName);
        }
        // The range list is copied into an Integer array. For example, cids [1, 42] becomes
        // pubRange [1, 42].
        if (cids.size() != 0 && cids != null) {
            Integer[] integers = new Integer[cids.size()];
            for (int i = 0; i < cids.size(); i++) {
                integers[i] = cids.get(i);
            }
            modle.setPubRange(integers);
        } else {
            Toast.makeText(this, "请选择范围", Toast.LENGTH_SHORT).show();
            return;
        }
        // These are whatever coordinates the latest location callback stored; both stay at 0.0
        // until the first result arrives.
        modle.setLatitude(latitude);
        modle.setLongitude(lontitude);
        // The same 0 or 1 value is sent both as the viewpoint flag and as the discuss flag.
        modle.setIsHavePoint(isHavePoint);
        modle.setDiscuss(isHavePoint);
        if (isHavePoint == 1){
            modle.setRed(redString);
            modle.setBlue(blueString);
        }
        // The array is sized from the publish list, so an empty list sends an empty body array
        // because the loop below is skipped.
        PublishModle.BodyObjBean body[] = new PublishModle.BodyObjBean[publishBodyObjBeens.size()];


        if (publishBodyObjBeens!=null&&publishBodyObjBeens.size()!=0){
            boolean hasThumbnail = false;

        for (int i = 0 ;i < publishBodyObjBeens.size();i++){
            PublishModle.BodyObjBean bodyObjBean = new PublishModle.BodyObjBean();
            bodyObjBean.setType(publishBodyObjBeens.get(i).getType());
            bodyObjBean.setContent(publishBodyObjBeens.get(i).getContent());
            bodyObjBean.setImgUrl(publishBodyObjBeens.get(i).getImgUrl());
            // A video URL is copied only for type 3 blocks. Its cover URL travels in the imgUrl
            // field like any image.
            if (publishBodyObjBeens.get(i).getType() == 3) {
                bodyObjBean.setVideoUrl(publishBodyObjBeens.get(i).getVideoUrl());
            }
            body[i] = bodyObjBean;
            // 第一张图片作为缩略图
            if(publishBodyObjBeens.get(i).getType()==2){
                // Video covers are type 3 and never become the thumbnail. A post without any
                // type-2 block sends no thumbnail.
                if (!hasThumbnail){
                modle.setThumbnail(publishBodyObjBeens.get(i).getImgUrl());
                hasThumbnail=true;
                }
            }
        }
        }
        modle.setBody(body);

        String json = gson.toJson(modle);
        Log.d("lele","发布数据 ： "+json);
        // The whole model travels as one body part labelled application/json.
        params.addBodyParameter("body",json,"application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Result respondCodeModle = gson.fromJson(result, Result.class);
                // On code 0, a themed custom toast is shown, the returned data is stored as the
                // "coins" value, and the screen closes after one second.
                if (respondCodeModle.getCode() == 0) {
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.layout_toast, null, false);
                    Toast toast = new Toast(getApplicationContext());
                    TextView textView = (TextView) layout.findViewById(R.id.toast_text);
                    textView.setText("提交成功");
                    RelativeLayout relativeLayout = (RelativeLayout)layout.findViewById(R.id.toast_rl);
                   ColorUtils.setToastBg(relativeLayout);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layout);
                    toast.show();
                    SharedPreferencesUtil.saveLong(PublishArticleActivity.this,"coins",respondCodeModle.getData());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                finish();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }else if (respondCodeModle.getCode()==104){
                    Toast.makeText(PublishArticleActivity.this, "请登陆", Toast.LENGTH_SHORT).show();
                    PublishArticleActivity.this.startActivity(new Intent(PublishArticleActivity.this, LoginActivity.class));
                }else {
                    Toast.makeText(PublishArticleActivity.this, respondCodeModle.getMsg()+"", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged here; no toast is shown.
                Log.d("lele","发布文章异常 ： "+ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void startThread(int i) {
    }

    // 上传视频封面图
    private void uploadingVideoCover(File imageFile){
        // Builds the same request as uploadingVideo, but for the cover. On success it stores the
        // cover URL as the last block's image URL and sets isOverIv; on code 104 it opens the
        // login screen.
        RequestParams params = new RequestParams(NetConfig.UPLOADING_FILE);
        params.addHeader("Content-Type", "multipart/form-data");
        params.addHeader("Accept", "application/json");
        params.addParameter("file", imageFile);
        params.addParameter("lele", "kekekekk");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                UploadingResponseModel uploadingResponseModel = gson.fromJson(result, UploadingResponseModel.class);
                if (uploadingResponseModel.getCode() == 0) {
                    UploadingResponseModel.DataBean dataBeen = uploadingResponseModel.getData();
                    if (!TextUtils.isEmpty(dataBeen.getUrl())){
                        // The last displayed block is the video block that upLoadVideo appended.
                        bodyObjBeens.get(bodyObjBeens.size() - 1).setImgUrl(dataBeen.getUrl());
                        isOverIv = true;
                        finishVideoUpload();
                    }

                    Log.d("lele", "上传文件 ： ==== 成功");
                }else if(uploadingResponseModel.getCode()==104){
                    Toast.makeText(PublishArticleActivity.this,"用户未登陆，请登陆",Toast.LENGTH_SHORT).show();
                    PublishArticleActivity.this.startActivity(new Intent(PublishArticleActivity.this,LoginActivity.class));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele", "上传文件 ： ==== 失败"+ex);
                Toast.makeText(PublishArticleActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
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
     * Upload for still images. On success it creates a new type-2 block with the returned URL and
     * the current point value and appends it to the publish list. Errors show a toast only, since
     * image uploads do not use the progress dialog.
     */
    private void uploadingFile(File imageFile){
        RequestParams params = new RequestParams(NetConfig.UPLOADING_FILE);
        params.addHeader("Content-Type","multipart/form-data");
        params.addHeader("Accept","application/json");
        params.addParameter("file",imageFile);
        params.addParameter("lele","kekekekk");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                UploadingResponseModel uploadingResponseModel = gson.fromJson(result, UploadingResponseModel.class);
                if (uploadingResponseModel.getCode() == 0){
                    UploadingResponseModel.DataBean dataBeen = uploadingResponseModel.getData();
                    if (!TextUtils.isEmpty(dataBeen.getUrl())){
                        ArticleModel.RowsBean.BodyObjBean bodyObjBean = new ArticleModel.RowsBean.BodyObjBean();
                        bodyObjBean.setType(2);
                        bodyObjBean.setContent(point+"");
                        bodyObjBean.setImgUrl(dataBeen.getUrl());
                        publishBodyObjBeens.add(bodyObjBean);
                    }

                Log.d("lele","上传文件 ： ==== 成功");
            }else if(uploadingResponseModel.getCode()==104){
                    Toast.makeText(PublishArticleActivity.this,"用户未登陆，请登陆",Toast.LENGTH_SHORT).show();
                    PublishArticleActivity.this.startActivity(new Intent(PublishArticleActivity.this,LoginActivity.class));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele", "上传文件 ： ==== 失败"+ex);
                Toast.makeText(PublishArticleActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    protected void selectPicFromCamera() {
        // Requires external storage. The photo is saved at the storage root, in a file named from
        // SystemClock.currentThreadTimeMillis, which is the calling thread's CPU time in
        // milliseconds, not wall time.
        if (!EaseCommonUtils.isExitsSdcard()) {
            Toast.makeText(this, R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        String uriFilePath = "/ObsaVo" + SystemClock.currentThreadTimeMillis() + ".jpg";

        File file = new File(Environment.getExternalStorageDirectory() + uriFilePath);

        // Uri.fromFile gives a file URI. The camera app writes the photo there, and case 12 reads
        // it back from this field.
        uri = Uri.fromFile(file);// 获取uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, RESQUEST_CODE_PHOTO_FROM_CAMERA);
    }

    /**
     * 获取保存图片的文件
     *
     * @param bitmap
     * @return
     */
    public File saveBitmapFile(Bitmap bitmap) {
        // Writes the bitmap as JPEG at quality 100 into an ObsaVo folder on external storage,
        // creating the folder if needed, named by wall-clock milliseconds. I/O errors are printed,
        // and the File is returned whether or not the write succeeded.
        long time = System.currentTimeMillis();
        File fileDir = new File(Environment.getExternalStorageDirectory() + "/ObsaVo");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File file = new File(fileDir, "image" + time + ".jpg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    // 压缩图片，防止OOM
    public Bitmap getSmallBitmap(Uri uri) {
        // Resolves the URI to a path in the same way as case 3 of onActivityResult, then decodes
        // twice. The first pass reads bounds only, to choose a sample size for a 480 by 800
        // target; the second reads the real pixels at that size. Returns null when the path cannot
        // be resolved.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
        String filePath = null;
        if (cursor != null) {
            boolean found = cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            filePath = found ? cursor.getString(columnIndex) : null;
            cursor.close();

            if (filePath == null || filePath.equals("null")) {
                Toast toast = Toast.makeText(this, R.string.cant_find_pictures,
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);

                return null;
            }
        } else {
            File file = new File(uri.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(this, R.string.cant_find_pictures,
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);

                return null;
            }
            filePath = file.getAbsolutePath();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // For example, a photo 3000 wide by 4000 high gives a sample size of 5; see
        // calculateInSampleSize.
        options.inSampleSize = calculateInSampleSize(options, 480, 800);

        // Turning bounds-only mode off makes the next decode return pixels instead of null.
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(filePath, options);

    }

    /**
     * 计算图片的缩放值
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Returns 1 when the image fits within both limits; otherwise it returns the smaller of
        // the two rounded ratios. For example, 3000 wide by 4000 high against 480 by 800 gives
        // height round(5.0)=5 and width round(6.25)=6, so the result is 5. When one side is far
        // under its limit the result can be 0: 900 high and 200 wide gives 1 and 0. BitmapFactory
        // treats values below 1 as 1.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时销毁定位
        if (mLocationClient != null && mLocationClient.isStarted()) {
            // Stopping ends the one-second updates requested in initLocation.
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    /*****
     *
     * 定位结果回调
     *
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Created in initView and set back to null in onDestroy after the client stops.
     */
    private LocationClient mLocationClient;
    /**
     * Stays at 0.0 until the first location result arrives, and is sent as it is by
     * publishArticle.
     */
    private double latitude;
    private double lontitude;
    /**
     * Set from the type extra in initView, and possibly rewritten there and in publishArticle. It
     * defaults to 1.
     */
    private int articleType =1;
    /**
     * Holds 0 or 1. It becomes 1 only after both viewpoints pass validation.
     */
    private int isHavePoint =0;

    /**
     * Stores the address and coordinates from each result. Only a network-based result updates the
     * address label on screen; a GPS result changes the coordinates but leaves the label as it
     * was. The StringBuffer collects a readable summary of the result; the fields and the label
     * are the only state this callback changes.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Receive Location
            if (location != null) {
                // Stored for every result, before its type is checked.
                addressString = location.getAddrStr();

                // 256 is only the initial capacity; the buffer grows as text is appended.
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                sb.append(location.getTime());
                sb.append("\nerror code : ");
                sb.append(location.getLocType());
                sb.append("\nlatitude : ");
                // Coordinates are stored for every result type, including the error types handled
                // below.
                latitude = location.getLatitude();
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");
                lontitude = location.getLongitude();
                sb.append(location.getLongitude());
                sb.append("\nradius : ");
                sb.append(location.getRadius());
                // The GPS branch adds speed, satellite count, altitude, direction and address to
                // the summary text only.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());// 单位：公里每小时
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());// 单位：米
                    sb.append("\ndirection : ");
                    sb.append(location.getDirection());// 单位度
                    sb.append("\naddr : ");
                    sb.append(location.getAddrStr());
                    sb.append("\ndescribe : ");
                    sb.append("gps定位成功");

                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                    // 网络定位结果，网络定位定位类型固定对应的是161

                    sb.append("\naddr : ");
                    sb.append(location.getAddrStr());
                    // This is the only place where the address label is set.
                    address.setText("位置："+location.getAddrStr());
                    // 运营商信息
                    sb.append("\noperationers : ");
                    sb.append(location.getOperators());
                    sb.append("\ndescribe : ");
                    sb.append("网络定位成功");
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                    // 离线定位结果，离线定位结果也是有效
                    sb.append("\ndescribe : ");
                    sb.append("离线定位成功，离线定位结果也是有效的");
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    sb.append("\ndescribe : ");
                    sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    sb.append("\ndescribe : ");
                    sb.append("网络不同导致定位失败，请检查网络是否通畅");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    sb.append("\ndescribe : ");
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                }
                sb.append("\nlocationdescribe : ");
                sb.append(location.getLocationDescribe());// 位置语义化信息
                // The POI list can be null, so it is checked before being walked.
                List<Poi> list = location.getPoiList();// POI数据
                if (list != null) {
                    sb.append("\npoilist size = : ");
                    sb.append(list.size());
                    for (Poi p : list) {
                        sb.append("\npoi= : ");
                        sb.append(p.getId() + " " + p.getName() + " "
                                + p.getRank());
                    }
                }
            }
        }
    }

}
