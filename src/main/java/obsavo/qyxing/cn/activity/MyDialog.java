/*
 * Shows one image full screen and closes itself after about four seconds. The caller passes an
 * index in the "which" extra, and that index picks both a bundled drawable and a remote GIF. Glide
 * shows the drawable as a placeholder while the remote file loads. A background thread sleeps and
 * then finishes the activity. The same pair of scale animations runs on opening, on the timed
 * close and on destroy.
 */
package obsavo.qyxing.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import obsavo.qyxing.cn.R;

public class MyDialog extends Activity {
    /**
     * Ninety bundled drawables, indexed from zero, so index n holds gif(n+1). The "which" extra
     * must be 0 to 89, or the array lookup throws.
     */
    private static int bigIcons[] = {R.drawable.gif1,
            R.drawable.gif2,
            R.drawable.gif3,
            R.drawable.gif4,
            R.drawable.gif5,
            R.drawable.gif6,
            R.drawable.gif7,
            R.drawable.gif8,
            R.drawable.gif9,
            R.drawable.gif10,
            R.drawable.gif11,
            R.drawable.gif12,
            R.drawable.gif13,
            R.drawable.gif14,
            R.drawable.gif15,
            R.drawable.gif16,
            R.drawable.gif17,
            R.drawable.gif18,
            R.drawable.gif19,
            R.drawable.gif20,
            R.drawable.gif21,
            R.drawable.gif22,
            R.drawable.gif23,
            R.drawable.gif24,
            R.drawable.gif25,
            R.drawable.gif26,
            R.drawable.gif27,
            R.drawable.gif28,
            R.drawable.gif29,
            R.drawable.gif30,
            R.drawable.gif31,
            R.drawable.gif32,
            R.drawable.gif33,
            R.drawable.gif34,
            R.drawable.gif35,
            R.drawable.gif36,
            R.drawable.gif37,
            R.drawable.gif38,
            R.drawable.gif39,
            R.drawable.gif40,
            R.drawable.gif41,
            R.drawable.gif42,
            R.drawable.gif43,
            R.drawable.gif44,
            R.drawable.gif45,
            R.drawable.gif46,
            R.drawable.gif47,
            R.drawable.gif48,
            R.drawable.gif49,
            R.drawable.gif50,
            R.drawable.gif51,
            R.drawable.gif52,
            R.drawable.gif53,
            R.drawable.gif54,
            R.drawable.gif55,
            R.drawable.gif56,
            R.drawable.gif57,
            R.drawable.gif58,
            R.drawable.gif59,
            R.drawable.gif60,
            R.drawable.gif61,
            R.drawable.gif62,
            R.drawable.gif63,
            R.drawable.gif64,
            R.drawable.gif65,
            R.drawable.gif66,
            R.drawable.gif67,
            R.drawable.gif68,
            R.drawable.gif69,
            R.drawable.gif70,
            R.drawable.gif71,
            R.drawable.gif72,
            R.drawable.gif73,
            R.drawable.gif74,
            R.drawable.gif75,
            R.drawable.gif76,
            R.drawable.gif77,
            R.drawable.gif78,
            R.drawable.gif79,
            R.drawable.gif80,
            R.drawable.gif81,
            R.drawable.gif82,
            R.drawable.gif83,
            R.drawable.gif84,
            R.drawable.gif85,
            R.drawable.gif86,
            R.drawable.gif87,
            R.drawable.gif88,
            R.drawable.gif89,
            R.drawable.gif90
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dialog);
        // The opening transition uses the same pair of animations that the close and onDestroy
        // apply.
        overridePendingTransition(R.anim.magnify_scale_animation, R.anim.magnify_item_scale_animation);
        // A missing extra gives 0, which selects the first drawable and a remote name ending in 1.
        int which = getIntent().getIntExtra("which", 0);
        ImageView imageView = (ImageView) findViewById(R.id.dialog_show_iv);
        // The remote file number is which + 1, which matches the drawable used as placeholder. For
        // example, which = 4 loads the file ending "_5.gif" with gif5 (bigIcons[4]) shown until it
        // arrives.
        Glide.with(this).load("http://media.example/320X568_" + (which + 1) + ".gif").placeholder(bigIcons[which]).into(imageView);

        // 4秒后自动关闭
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The thread waits 4000 ms before closing. If it is interrupted, the catch
                    // only prints the trace, and the activity is not finished by this thread.
                    Thread.sleep(4000);
                    MyDialog.this.finish();
                    overridePendingTransition(R.anim.magnify_scale_animation, R.anim.magnify_item_scale_animation);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The close animation is applied again here, so it also covers a close that does not go
        // through the timer thread.
        overridePendingTransition(R.anim.magnify_scale_animation, R.anim.magnify_item_scale_animation);
    }
}
