/*
 * Applies the user's chosen colour theme to views. Every method reads the same saved integer under
 * the key "color" (default 0) from SharedPreferencesUtil and uses it as an index into a four-entry
 * table of colour or drawable resources. The method then applies the chosen resource to the given
 * view, either as text colour, as a background, as an image, or by loading it through Glide. All
 * tables must keep the same slot order, so that one saved index picks matching resources across
 * the whole screen.
 */
package obsavo.qyxing.cn.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.myApplication.DemoApplication;

public class ColorUtils {
    /**
     * 设置字的颜色
     *
     * @param textView
     */
    public static void setMyTextColor(TextView textView) {
        // The index is read again on every call rather than cached, so a newly saved theme takes
        // effect the next time any method here is applied to a view. With nothing saved it is 0,
        // the first entry of each table.
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        // The slot order is 0 mainRed, 1 blue, 2 purple3, 3 green; for example a stored 2 selects
        // R.color.purple3. A stored value outside 0..3 throws ArrayIndexOutOfBoundsException at
        // the lookup, here and in every other method of this class.
        int[] arr = new int[]{R.color.mainRed, R.color.blue, R.color.purple3, R.color.green};
        // getColor turns the resource id into an ARGB int, which setTextColor expects; passing the
        // raw id would be taken as a colour value itself.
        textView.setTextColor(DemoApplication.applicationContext.getResources().getColor(arr[color]));
    }

    /**
     * 设置字的背景色
     *
     * @param textView
     */
    public static void setTextBgColor(TextView textView) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        int[] arr = new int[]{R.color.mainRed, R.color.blue, R.color.purple3, R.color.green};
        // setBackgroundResource takes the resource id directly and resolves it itself, so no
        // getColor step is needed here.
        textView.setBackgroundResource(arr[color]);
    }

    /**
     * 设置布局的背景色
     *
     * @param layout
     */
    public static void setMyRlBackColor(RelativeLayout layout) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        int[] arr = new int[]{R.color.mainRed, R.color.blue, R.color.purple3, R.color.green};
        layout.setBackgroundResource(arr[color]);
    }

    /**
     * 设置LinearLayout的背景色
     *
     * @param layout
     */
    public static void setMyLlBackColor(LinearLayout layout) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        int[] arr = new int[]{R.color.mainRed, R.color.blue, R.color.purple3, R.color.green};
        layout.setBackgroundResource(arr[color]);
    }

    /**
     * 设置评论发送按钮的背景
     *
     * @param textView
     */
    public static void setMyCommentBtnBackColor(Button textView) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        // The table holds drawable resources rather than plain colours, so the whole drawable in
        // the matching slot becomes the button background.
        int[] arr = new int[]{R.drawable.btn_send_selector, R.drawable.btn_send_blue_selector,
                R.drawable.btn_send_zise_selector, R.drawable.btn_send_green_selector};
        textView.setBackgroundResource(arr[color]);
    }

    /**
     * 设置button的颜色
     *
     * @param textView
     */
    public static void setMyBtnTextColor(Button textView) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        int[] arr = new int[]{R.color.text_red_to_golden, R.color.text_blue_to_golden,
                R.color.text_zise_to_golden, R.color.text_green_to_golden};
        // These colour resources are resolved through the application context's Resources, not the
        // button's own context, before being set as text colour.
        textView.setTextColor(DemoApplication.applicationContext.getResources().getColor(arr[color]));
    }

    /**
     * 设置button的背景颜色
     *
     * @param textView
     */
    public static void setMyBtnBackColor(Button textView) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        int[] arr = new int[]{R.drawable.button_kuang_red_yellow, R.drawable.button_kuang_blue_yellow,
                R.drawable.button_kuang_zi_yellow, R.drawable.button_kuang_green_yellow};
        // Unlike the methods marked @TargetApi below, this uses the older setBackgroundDrawable
        // setter, which needs no API 16 check.
        textView.setBackgroundDrawable(DemoApplication.applicationContext.getResources().getDrawable(arr[color]));
    }
    /**
     * 根据颜色设置奇数位按钮的背景
     */
    public static void setMyBtnBackColorOddNumber(Button textView) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        // Same lookup as setMyBtnBackColor, only switching to the 01 set; the even-position method
        // below uses the 02 set in the same slot order.
        int[] arr = new int[]{R.drawable.button_kuang_red_yellow01, R.drawable.button_kuang_blue_yellow01,
                R.drawable.button_kuang_zi_yellow01, R.drawable.button_kuang_green_yellow01};
        textView.setBackgroundDrawable(DemoApplication.applicationContext.getResources().getDrawable(arr[color]));
    }
    /**
     * 根据颜色设置偶数位按钮的背景
     */
    public static void setMyBtnBackColorEvenNumber(Button textView) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        int[] arr = new int[]{R.drawable.button_kuang_red_yellow02, R.drawable.button_kuang_blue_yellow02,
                R.drawable.button_kuang_zi_yellow02, R.drawable.button_kuang_green_yellow02};
        textView.setBackgroundDrawable(DemoApplication.applicationContext.getResources().getDrawable(arr[color]));
    }

    /**
     * 设置view的背景色
     *
     * @param view
     */
    public static void setMyViewColor(View view) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        // This second colour table (rad2, blue2, purple2, green2) is repeated verbatim in the next
        // three methods, so changing one copy alone would make these views disagree for the same
        // theme index.
        int[] arr = new int[]{R.color.rad2, R.color.blue2, R.color.purple2, R.color.green2};
        view.setBackgroundResource(arr[color]);
    }

    /**
     * 设置ll的背景色
     *
     * @param linearLayout
     */
    public static void setMyLlColor(LinearLayout linearLayout) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        int[] arr = new int[]{R.color.rad2, R.color.blue2, R.color.purple2, R.color.green2};
        linearLayout.setBackgroundResource(arr[color]);
    }

    /**
     * 设置GridView的背景色
     *
     * @param gridView
     */
    public static void setMyGridViewColor(GridView gridView) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        int[] arr = new int[]{R.color.rad2, R.color.blue2, R.color.purple2, R.color.green2};
        gridView.setBackgroundResource(arr[color]);
    }

    /**
     * 设置布局rl的背景色
     *
     * @param layout
     */
    public static void setMyRlColor(RelativeLayout layout) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        int[] arr = new int[]{R.color.rad2, R.color.blue2, R.color.purple2, R.color.green2};
        layout.setBackgroundResource(arr[color]);
    }
    /**
     * 设置顶部布局rl的背景
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setHeaderRlColor(RelativeLayout layout) {
        // View.setBackground exists only from API 16; @TargetApi only tells lint to accept that
        // and adds no runtime check for older devices.
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        int[] arr = new int[]{R.drawable.background, R.drawable.background_blue,
                R.drawable.background_zise, R.drawable.background_green};
        // Resources.getDrawable(int) is called without a theme, so the drawable is resolved
        // against the application context's resources.
        layout.setBackground(DemoApplication.applicationContext.getResources().getDrawable(arr[color]));
    }
    /**
     * 更换顶部的背景图片
     */
    public static void setHeaderIvColor(ImageView imageView) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        // Same table as setHeaderRlColor, so a header built on an ImageView and one built on a
        // RelativeLayout show the same image for a given index.
        int[] arr = new int[]{R.drawable.background, R.drawable.background_blue, R.drawable.background_zise, R.drawable.background_green};
        // Glide loads the drawable resource into the ImageView, and dontAnimate skips its default
        // transition, so the image is swapped at once. Using the application context ties the
        // request to the application's lifetime rather than to an activity's.
        Glide.with(DemoApplication.applicationContext)
                .load(arr[color]).
                dontAnimate().
                into(imageView);
    }

    /**
     * 设置朋友模块的九宫格背景
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setFriendLlColor(final ImageView imageView) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        int[] arr = new int[]{R.drawable.jiugongge, R.drawable.jiugongge_blue,
                R.drawable.jiugongge_zise, R.drawable.jiugongge_green};
        Glide.with(DemoApplication.applicationContext)
                .load(arr[color]).
                dontAnimate().
                into(imageView);
    }
    /**
     * 排行榜的九宫格背景
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setRankLlColor(final ImageView imageView) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        int[] arr = new int[]{R.drawable.jiugongge001, R.drawable.jiugongge_blue001,
                R.drawable.jiugongge_zise001, R.drawable.jiugongge_green001};
        Glide.with(DemoApplication.applicationContext)
                .load(arr[color]).
                dontAnimate().
                into(imageView);
    }

    /**
     * 设置背景色的九宫格的背景
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setFriendLlColor01(RelativeLayout layout) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        // Same four drawables as setFriendLlColor, but set directly as a layout background instead
        // of through Glide.
        int[] arr = new int[]{R.drawable.jiugongge, R.drawable.jiugongge_blue,
                R.drawable.jiugongge_zise, R.drawable.jiugongge_green};
        layout.setBackground(DemoApplication.applicationContext.getResources().getDrawable(arr[color]));
    }

    /**
     * 首页的九宫格的背景
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setMainLlColor(ImageView imageView) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        // Same slot order as the other tables: red, blue, zise and green variants at indices 0 to
        // 3.
        int[] arr = new int[]{R.drawable.jiugongge_red3, R.drawable.jiugongge_bule3, R.drawable.jiugongge_zise3, R.drawable.jiugongge_green3};
        Glide.with(DemoApplication.applicationContext)
                .load(arr[color]).
                dontAnimate().
                into(imageView);
    }

    /**
     * 设置背景色的九宫格的背景
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setMineRlColor(ImageView imageView) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        int[] arr = new int[]{R.drawable.jiugongge2, R.drawable.jiugongge_blue2, R.drawable.jiugongge_zise2, R.drawable.jiugongge_green2};
        Glide.with(DemoApplication.applicationContext)
                .load(arr[color]).
                dontAnimate().
                into(imageView);
    }

    /**
     * 设置背景色的九宫格的背景
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setMineRlColor01(LinearLayout linearLayout) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        // This overload and the RelativeLayout one below share one table with setMineRlColor, so
        // ImageView and layout variants of this background stay matched.
        int[] arr = new int[]{R.drawable.jiugongge2, R.drawable.jiugongge_blue2, R.drawable.jiugongge_zise2, R.drawable.jiugongge_green2};
        linearLayout.setBackground(DemoApplication.applicationContext.getResources().getDrawable(arr[color]));
    }
    /**
     * 设置背景色的九宫格的背景
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setMineRlColor01(RelativeLayout layout) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        int[] arr = new int[]{R.drawable.jiugongge2, R.drawable.jiugongge_blue2, R.drawable.jiugongge_zise2, R.drawable.jiugongge_green2};
        layout.setBackground(DemoApplication.applicationContext.getResources().getDrawable(arr[color]));
    }
    /**
     * 侧滑栏右侧的图片
     */
    public static void setDrawerRightColor(ImageView imageView) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        // The drawable is set as the ImageView's image, not its background, so it replaces
        // whatever src the layout gave the view.
        int[] arr = new int[]{R.drawable.selector_drawer_r01, R.drawable.selector_drawer_r02,
                R.drawable.selector_drawer_r03, R.drawable.selector_drawer_r04};
        imageView.setImageDrawable(DemoApplication.applicationContext.getResources().getDrawable(arr[color]));
    }
    /**
     * 侧滑栏左侧的图片
     */
    public static void setDrawerLeftColor(ImageView imageView) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        // The left table mirrors the right one slot for slot, l01 to l04 against r01 to r04.
        int[] arr = new int[]{R.drawable.selector_drawer_l01, R.drawable.selector_drawer_l02
                , R.drawable.selector_drawer_l03, R.drawable.selector_drawer_l04};
        imageView.setImageDrawable(DemoApplication.applicationContext.getResources().getDrawable(arr[color]));
    }

    /**
     * 侧滑栏顶部的背景色
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setDrawerBackColor(RelativeLayout layout) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        // Shares its table with setDrawerBackRightColor, which loads the same four drawables into
        // an ImageView through Glide.
        int[] arr = new int[]{R.drawable.zchck, R.drawable.back_blue, R.drawable.back_zise, R.drawable.back_green};
        layout.setBackground(DemoApplication.applicationContext.getResources().getDrawable(arr[color]));
    }
    /**
     * 侧滑栏顶部的背景色  在右侧 把背景色换了
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setDrawerBackRightColor(ImageView imageView) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        int[] arr = new int[]{R.drawable.zchck, R.drawable.back_blue, R.drawable.back_zise, R.drawable.back_green};
        Glide.with(DemoApplication.applicationContext)
                .load(arr[color]).
                dontAnimate().
                into(imageView);
    }

    /**
     * 设置下拉箭头图片的颜色
     */
    public static void setImagePublishColor(ImageView imageView) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        // Index 0 uses xialajiantou while the other slots use xiaojiantou names; only the position
        // in the table decides which is shown.
        int[] arr = new int[]{R.drawable.xialajiantou, R.drawable.xiaojiantou_blue,
                R.drawable.xiaojiantou_zise, R.drawable.xiaojiantou_green};
        imageView.setImageDrawable(DemoApplication.applicationContext.getResources().getDrawable(arr[color]));
    }
    /**
     * 设置提示框的背景
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setToastBg(RelativeLayout layout) {
        int color = SharedPreferencesUtil.getInt(DemoApplication.applicationContext, "color", 0);
        // Toast backgrounds follow the same 0..3 slot order, so index 2 picks bg_z.
        int[] arr = new int[]{R.drawable.bg_red, R.drawable.bg_blue, R.drawable.bg_z, R.drawable.bg_green};
        layout.setBackground(DemoApplication.applicationContext.getResources().getDrawable(arr[color]));
    }
}
