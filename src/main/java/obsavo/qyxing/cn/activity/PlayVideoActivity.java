/*
 * Full-screen video player that plays the URL from the "videoUrl" intent extra in a VideoView with
 * a standard MediaController. onCreate binds the views, sets the video path only when a network is
 * present and the URL is non-empty, then registers the player callbacks. Preparation starts
 * playback and hides the loading spinner, completion resets the player and closes the screen, and
 * errors stop playback. The back button and back area close the activity, the full-screen icon
 * flips between portrait and landscape, and onResume and onDestroy resume and stop the view.
 */
package obsavo.qyxing.cn.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;
import obsavo.qyxing.cn.R;

public class PlayVideoActivity extends BaseActivityInfo01 implements View.OnTouchListener,View.OnClickListener {

    private MediaPlayer mediaPlayer;
    private MediaController controller;
    private ProgressBar progressBar;
    private Button buttonBack;
    private String videoUrl;
    private VideoView videoView;
    private LinearLayout controlLl;
    private LinearLayout clickLl;
    private RelativeLayout titleLl;
    private ProgressBar loadingPb;
    private ImageView playIv;
    private ImageView fullIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
        initData();
        setListener();

    }

    private void initView() {
        // May be null or empty when the extra is absent; initData checks it before setting a path.
        videoUrl = getIntent().getStringExtra("videoUrl");
        mediaPlayer = new MediaPlayer();
        LinearLayout ll = (LinearLayout) findViewById(R.id.margin_top);
        // Removes the top margin block from the shared title layout so the video screen has no
        // spacer.
        ll.setVisibility(View.GONE);
        buttonBack = (Button) findViewById(R.id.pay_activity_back_btn);
        buttonBack.setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.activity_title);
        textView.setText("视频");
        videoView = (VideoView) findViewById(R.id.video_view);
        clickLl = (LinearLayout) findViewById(R.id.back_ll);
        titleLl = (RelativeLayout) findViewById(R.id.title_ll);
        loadingPb = (ProgressBar) findViewById(R.id.loading_pb);
        fullIv = (ImageView) findViewById(R.id.full_iv);
        clickLl.setOnClickListener(this);
        fullIv.setOnClickListener(this);
        videoView.setMediaController(new MediaController(this));
    }

    private void initData() {
        // getNetworkType comes from the base activity; a result of 0 is treated as offline, and
        // then no path is set at all.
        if (getNetworkType() == 0) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
        } else {
            if (!TextUtils.isEmpty(videoUrl)) {
                try {
                    // Exceptions from setting the path are only printed, leaving the spinner
                    // visible with nothing playing.
                    videoView.setVideoPath(videoUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void setListener() {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts as soon as the stream is prepared, and the spinner is hidden at
                // the same moment.
                mp.start();
                loadingPb.setVisibility(View.GONE);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Resets the player before finishing, so the screen closes once the video ends.
                mp.reset();
                finish();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error handled, so VideoView shows no error dialog and
                // does not call the completion listener. The player is released through the view,
                // which then holds no player for onDestroy's stopPlayback.
                videoView.stopPlayback();
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            switch (view.getId()) {
                // Both the title back button and the back area close the screen.
                case R.id.pay_activity_back_btn:
                    finish();
                    break;
                case R.id.back_ll:
                    finish();
                    break;
                case R.id.full_iv:
                    changeScreen();
                    break;
            }
        }
    }

    private void changeScreen() {
        // 获取当前屏幕方向
        int mCurrentOrientation = getResources().getConfiguration().orientation;
        if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            // 切换为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // fullIv is marked selected while landscape is requested and unselected for portrait.
            fullIv.setSelected(true);
        } else {
            // 切换为竖屏
            fullIv.setSelected(false);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            // Resumes the VideoView whenever the activity comes back to the foreground.
            videoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Stops playback and lets the VideoView release its player when the screen is
            // destroyed.
            videoView.stopPlayback();
        }
    }


    /**
     * Created lazily on the first touch and reused for later events.
     */
    GestureDetector mDetector;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (mDetector == null) {
            mDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    titleLl.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            titleLl.setVisibility(View.INVISIBLE);
                        }
                    }, 3000);
                    return true;
                }
            });
        }
        return mDetector.onTouchEvent(motionEvent);
    }
}
