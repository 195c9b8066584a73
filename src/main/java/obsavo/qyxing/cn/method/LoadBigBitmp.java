/*
 * Shows an image file in an ImageView after two decodes: one that reads only its bounds, then one
 * at a sample size scaled to the screen.
 */
package obsavo.qyxing.cn.method;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.ImageView;

public class LoadBigBitmp {

    /**
     * It has a void return type, so this is an ordinary method, not a constructor; callers create
     * an instance first. uri.getPath() is read as a file path.
     */
    public void LoadBigBitmp(Activity context,ImageView iv_bitmp,Uri uri) {
        WindowManager wManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        int screenWidth = wManager.getDefaultDisplay().getWidth();
        int screenHeight = wManager.getDefaultDisplay().getHeight();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // Only reads the image bounds into options
        Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath(), options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        int multiple = 1;
        // Both ratios are truncated by integer division.
        int widthRatio=imageWidth/screenWidth;
        int heightRatio=imageHeight/screenHeight;

        // Example: a 4000x3000 image on a 1080x1920 screen gives widthRatio 3 and heightRatio 1,
        // so multiple becomes 3; equal ratios take this branch.
        if (widthRatio <= heightRatio && heightRatio > multiple) {
            multiple = heightRatio;
        } else if (widthRatio > heightRatio && widthRatio > multiple) {
            multiple = widthRatio;
        }
        // Adding 1 means even an image smaller than the screen (both ratios 0) decodes at
        // inSampleSize 2; the 4000x3000 case gets 4.
        options.inSampleSize = multiple+1;
        options.inJustDecodeBounds = false;
        bitmap=BitmapFactory.decodeFile(uri.getPath(), options);

        iv_bitmp.setImageBitmap(bitmap);
    }
}
