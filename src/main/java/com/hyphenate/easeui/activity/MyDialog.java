/*
 * Shows a short-lived popup for one of 90 items chosen by the "which" extra. It loads the matching
 * animated picture from a remote address into the image view, with a bundled drawable as
 * placeholder, plays the matching sound, and closes itself after three seconds. bigIcons and mp3s
 * run in parallel, so one index selects both the picture and the sound, and that index plus one
 * gives the remote file number. A worker thread handles the timed close, while the MediaPlayer is
 * created and started in onCreate and released in onDestroy.
 */
package com.hyphenate.easeui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.easeui.R;

import java.io.IOException;

public class MyDialog extends Activity {
    // 图片显示的内容
    private static int[] bigIcons = new int[]{
            R.drawable.gif1, R.drawable.gif2, R.drawable.gif3, R.drawable.gif4, R.drawable.gif5,
            R.drawable.gif6, R.drawable.gif7, R.drawable.gif8, R.drawable.gif9, R.drawable.gif10,
            R.drawable.gif11, R.drawable.gif12, R.drawable.gif13, R.drawable.gif14, R.drawable.gif15,
            R.drawable.gif16, R.drawable.gif17, R.drawable.gif18, R.drawable.gif19, R.drawable.gif20,
            R.drawable.gif21, R.drawable.gif22, R.drawable.gif23, R.drawable.gif24, R.drawable.gif25,
            R.drawable.gif26, R.drawable.gif27, R.drawable.gif28, R.drawable.gif29, R.drawable.gif30,
            R.drawable.gif31, R.drawable.gif32, R.drawable.gif33, R.drawable.gif34, R.drawable.gif35,
            R.drawable.gif36, R.drawable.gif37, R.drawable.gif38, R.drawable.gif39, R.drawable.gif40,
            R.drawable.gif41, R.drawable.gif42, R.drawable.gif43, R.drawable.gif44, R.drawable.gif45,
            R.drawable.gif46, R.drawable.gif47, R.drawable.gif48, R.drawable.gif49, R.drawable.gif50,
            R.drawable.gif51, R.drawable.gif52, R.drawable.gif53, R.drawable.gif54, R.drawable.gif55,
            R.drawable.gif56, R.drawable.gif57, R.drawable.gif58, R.drawable.gif59, R.drawable.gif60,
            R.drawable.gif61, R.drawable.gif62, R.drawable.gif63, R.drawable.gif64, R.drawable.gif65,
            R.drawable.gif66, R.drawable.gif67, R.drawable.gif68, R.drawable.gif69, R.drawable.gif70,
            R.drawable.gif71, R.drawable.gif72, R.drawable.gif73, R.drawable.gif74, R.drawable.gif75,
            R.drawable.gif76, R.drawable.gif77, R.drawable.gif78, R.drawable.gif79, R.drawable.gif80,
            R.drawable.gif81, R.drawable.gif82, R.drawable.gif83, R.drawable.gif84, R.drawable.gif85,
            R.drawable.gif86, R.drawable.gif87, R.drawable.gif88, R.drawable.gif89, R.drawable.gif90};
    // 对应图片的声音
    private static int[] mp3s = new int[]{
            R.raw.mp1_sfx, R.raw.mp2_sfx, R.raw.mp3_sfx, R.raw.mp4_sfx, R.raw.mp5_sfx,
            R.raw.mp6_sfx, R.raw.mp7_sfx, R.raw.mp8_sfx, R.raw.mp9_sfx, R.raw.mp10_sfx,
            R.raw.mp11_sfx, R.raw.mp12_sfx, R.raw.mp13_sfx, R.raw.mp14_sfx, R.raw.mp15_sfx,
            R.raw.mp16_sfx, R.raw.mp17_sfx, R.raw.mp18_sfx, R.raw.mp19_sfx, R.raw.mp20_sfx,
            R.raw.mp21_sfx, R.raw.mp22_sfx, R.raw.mp23_sfx, R.raw.mp24_sfx, R.raw.mp25_sfx,
            R.raw.mp26_sfx, R.raw.mp27_sfx, R.raw.mp28_sfx, R.raw.mp29_sfx, R.raw.mp30_sfx,
            R.raw.mp31_sfx, R.raw.mp32_sfx, R.raw.mp33_sfx, R.raw.mp34_sfx, R.raw.mp35_sfx,
            R.raw.mp36_sfx, R.raw.mp37_sfx, R.raw.mp38_sfx, R.raw.mp39_sfx, R.raw.mp40_sfx,
            R.raw.mp41_sfx, R.raw.mp42_sfx, R.raw.mp43_sfx, R.raw.mp44_sfx, R.raw.mp45_sfx,
            R.raw.mp46_sfx, R.raw.mp47_sfx, R.raw.mp48_sfx, R.raw.mp49_sfx, R.raw.mp50_sfx,
            R.raw.mp51_sfx, R.raw.mp52_sfx, R.raw.mp53_sfx, R.raw.mp54_sfx, R.raw.mp55_sfx,
            R.raw.mp56_sfx, R.raw.mp57_sfx, R.raw.mp58_sfx, R.raw.mp59_sfx, R.raw.mp60_sfx,
            R.raw.mp61_sfx, R.raw.mp62_sfx, R.raw.mp63_sfx, R.raw.mp64_sfx, R.raw.mp65_sfx,
            R.raw.mp66_sfx, R.raw.mp67_sfx, R.raw.mp68_sfx, R.raw.mp69, R.raw.mp70,
            R.raw.mp71, R.raw.mp72, R.raw.mp73, R.raw.mp74, R.raw.mp75,
            R.raw.mp76, R.raw.mp77, R.raw.mp78, R.raw.mp79, R.raw.mp80,
            R.raw.mp81, R.raw.mp82, R.raw.mp83, R.raw.mp84, R.raw.mp85,
            R.raw.mp86, R.raw.mp87, R.raw.mp88, R.raw.mp89, R.raw.mp90};

    private MediaPlayer mediaPlayer;
    /**
     * Read from the intent in onCreate; createLocalMp3 indexes mp3s with it, so it must be set
     * before that call.
     */
    private int which = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dialog);
        // Applies the magnify enter and exit animations to the opening transition; the same pair
        // is applied again in the close thread and in onDestroy.
        overridePendingTransition(R.anim.magnify_scale_animation, R.anim.magnify_item_scale_animation);
        Intent intent = getIntent();
        // which must lie in 0 to 89 for both arrays. For example, which = 4 selects gif5, mp5_sfx
        // and the remote file numbered 5.
        which = intent.getIntExtra("which", 0);
        ImageView imageView = (ImageView) findViewById(R.id.dialog_show_iv);
        // Glide shows bigIcons[which] while the remote GIF loads, keeps it in the disk cache under
        // DiskCacheStrategy.ALL so later opens of the same index can read it from disk, and fades
        // the result in with crossFade.
        Glide.with(MyDialog.this)
                .load("http://media.example/320X568_" + (which + 1) + ".gif")
                .placeholder(bigIcons[which])
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(imageView);

        // 3秒后关闭弹出框
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The three-second wait runs on its own thread, so the main thread is not
                    // blocked. If the sleep is interrupted, the catch only logs and finish() is
                    // never reached, so the popup stays open.
                    Thread.sleep(3000);
                    MyDialog.this.finish();
                    MyDialog.this.overridePendingTransition(R.anim.magnify_scale_animation, R.anim.magnify_item_scale_animation);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // 播放对应的音乐
        boolean isCreated = false;
        // On a new instance the field is still null here, so this branch runs and isCreated
        // becomes true.
        if (mediaPlayer == null) {
            mediaPlayer = createLocalMp3();
            isCreated = true;
        }
        // The player releases itself as soon as the sound ends.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        try {
            if (isCreated) {
                // createLocalMp3 leaves the player stopped, and a stopped MediaPlayer must be
                // prepared again before start() is legal; skipping prepare() makes start() throw
                // IllegalStateException.
                mediaPlayer.prepare();
            }
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取声音文件
     */
    public MediaPlayer createLocalMp3() {
        MediaPlayer player = MediaPlayer.create(MyDialog.this, mp3s[which]);
        // MediaPlayer.create returns a prepared player; stop() puts it into the stopped state,
        // which is why onCreate calls prepare() before start().
        player.stop();
        return player;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition(R.anim.magnify_scale_animation, R.anim.magnify_item_scale_animation);
        // Frees the player's resources when the activity is destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
