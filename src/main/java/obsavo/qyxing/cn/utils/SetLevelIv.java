/*
 * Shows the VIP badge image for a user level by loading one of seven drawables, vip0 to vip6, into
 * an ImageView through Glide.
 */
package obsavo.qyxing.cn.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import obsavo.qyxing.cn.R;

public class SetLevelIv {
    /**
     * 设置等级头像
     * @param level
     * @param imageView
     */
    public static void setLevelImage(Context context,int level,ImageView imageView) {
        // Only levels 0 to 6 have a case; any other level, for example 7 or -1, leaves imageView
        // unchanged, so it keeps whatever image it showed before.
        switch (level) {
            case 0:
                Glide.with(context).load(R.drawable.vip0).into(imageView);
                break;
            case 1:
                Glide.with(context).load(R.drawable.vip1).into(imageView);
                break;
            case 2:
                Glide.with(context).load(R.drawable.vip2).into(imageView);
                break;
            case 3:
                Glide.with(context).load(R.drawable.vip3).into(imageView);
                break;
            case 4:
                Glide.with(context).load(R.drawable.vip4).into(imageView);
                break;
            case 5:
                Glide.with(context).load(R.drawable.vip5).into(imageView);
                break;
            case 6:
                Glide.with(context).load(R.drawable.vip6).into(imageView);
                break;
        }
    }
}
