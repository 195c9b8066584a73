/*
 * Crop screen that loads the image at the intent's data URI with Glide into a ClipImageView. On
 * confirm it clips that view, writes the result as a JPEG under external storage and returns the
 * path. Result code 7 with a "filePath" extra is set only when the save succeeded; otherwise the
 * screen just finishes with no result set.
 */
package obsavo.qyxing.cn.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.userDefinedView.ClipImageView;
import obsavo.qyxing.cn.userDefinedView.ClipView;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

/*
* 图片裁剪页面
* */
public class ClipImageActivity extends BaseActivityInfo01 implements View.OnClickListener{
private Button ensureBtn,backBtn;
private TextView title;
    private ClipImageView imageView;
    private ClipView clipView;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        initView();
    }

    private void initView(){
        RelativeLayout setBackground = (RelativeLayout) findViewById(R.id.background_rl);
        int color = SharedPreferencesUtil.getInt(this, "color", 0);
        setBackGroundRL(setBackground, color);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.margin_top);
        initTitleBar(linearLayout);

        backBtn = (Button) findViewById(R.id.pay_activity_back_btn);
        backBtn.setOnClickListener(this);

        title = (TextView) findViewById(R.id.activity_title);
        title.setText("剪切图片");

        ensureBtn = (Button) findViewById(R.id.clip_ensure_btn);
        ensureBtn.setOnClickListener(this);
        ensureBtn.setVisibility(View.VISIBLE);
        clipView = (ClipView) findViewById(R.id.clipview);
        clipView.setStart(1);
        imageView = (ClipImageView) findViewById(R.id.src_pic);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // Glide loads the URI asynchronously, so the view may still be empty for a moment after
        // initView returns.
        Glide.with(this).load(uri).into(imageView);
        Button bt = (Button) findViewById(R.id.pay_activity_back_btn);
        bt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v != null){
            switch (v.getId()){
                case R.id.pay_activity_back_btn:
                    finish();
                    break;
                case R.id.clip_ensure_btn:
                    // clip() produces the bitmap from the view's current crop state at the moment
                    // of the tap.
                    Bitmap cameraBitmap = imageView.clip();
                    File file = saveBitmapFile(cameraBitmap);
                    if (file != null) {
                        Intent intent = new Intent();
                        intent.putExtra("filePath", file.getPath());
                     // The caller reads the saved path from the "filePath" extra under result code
                     // 7.
                     setResult(7, intent);

                    }
                    finish();
                    break;
            }
        }
    }

    public File saveBitmapFile(Bitmap bitmap) {
        // The name is "image" + current milliseconds + ".jpg", so saves made in different
        // milliseconds get distinct files, while two saves in the same millisecond would share one
        // name.
        long time = System.currentTimeMillis();
        // The ObsaVo folder sits at the external storage root and is created with mkdirs, parents
        // included, when it does not exist.
        File root = new File(Environment.getExternalStorageDirectory() + "/ObsaVo");
        if (!root.exists()) {
            root.mkdirs();
        }
        File file = new File(root, "image" + time + ".jpg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // JPEG quality 40 on the 0–100 scale gives a smaller file at the cost of detail.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);
            // flush writes out the buffered bytes before close releases the file.
            bos.flush();
            bos.close();
        } catch (IOException e) {
            // No path for a write that did not finish.
            e.printStackTrace();
            return null;
        }
        return file;
    }
}
