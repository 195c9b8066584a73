/*
 * Robolectric tests that drive the app's profile screens against the stub server. Each test starts
 * the backend, creates and logs in users through Backend, and seeds their data with synchronous
 * xUtils calls that carry the app's session. It then opens activities, pumps the main looper until
 * network answers and drawn frames arrive, and reads what the screens show. Assertions check
 * screen text, started intents, toasts, result intents, preferences and the stub store's user
 * records. The static helpers let other tests reuse the same steps.
 */
package obsavo.qyxing.cn;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.Callable;

import obsavo.qyxing.cn.activity.ADXCompanyActivity;
import obsavo.qyxing.cn.activity.ClipImageActivity;
import obsavo.qyxing.cn.activity.CompanyActivity;
import obsavo.qyxing.cn.activity.EditCompanyInfoActivity;
import obsavo.qyxing.cn.activity.EditSelfInfoActivity;
import obsavo.qyxing.cn.activity.ImageGridActivity;
import obsavo.qyxing.cn.activity.LoginActivity;
import obsavo.qyxing.cn.activity.MainActivity;
import obsavo.qyxing.cn.activity.PlayVideoActivity;
import obsavo.qyxing.cn.activity.QRcodeActivity;
import obsavo.qyxing.cn.activity.SettingActivity;
import obsavo.qyxing.cn.activity.ShowCompanyInfoActivity;
import obsavo.qyxing.cn.activity.ShowSelfInfoActivity;
import obsavo.qyxing.cn.helper.User;
import obsavo.qyxing.cn.myApplication.DemoApplication;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;
import stubserver.Server;
import stubserver.Store;

import static obsavo.qyxing.cn.Backend.assertStarted;
import static obsavo.qyxing.cn.Backend.awaitToast;
import static obsavo.qyxing.cn.Backend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My page, other users' home pages, the profile header, showing and editing the own profile,
 * the avatar crop, and the settings screen (theme colour, log out).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The application context builds the intents, reads string arrays and colours, and reads the
     * preferences the screens write.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The stub server and client setup must exist before any test creates users or calls the
        // API, so this runs first in every test.
        Backend.start();
    }

    /** Calls the server with the app's session, as the app's screens do (a body makes it a POST). */
    static String call(String path, String body) throws Throwable {
        // The path is appended to the API root. With a null body the request is a GET; otherwise
        // it is a POST. The call is synchronous, so seeded data is in the store before the test
        // opens a screen. The raw response string is returned; callers use it as the "mResult"
        // extra for the edit screens.
        RequestParams params = new RequestParams("https://203.0.113.10/jrxc/api" + path);
        if (body == null) {
            return x.http().getSync(params, String.class);
        }
        // The whole JSON document travels as one part named "body" with a JSON content type,
        // rather than as separate fields.
        params.addBodyParameter("body", body, "application/json");
        return x.http().postSync(params, String.class);
    }

    /**
     * Tests pass the string that Backend.newUser returns. The same string is what the screens show
     * as the user's name, so it serves both as the lookup key and as the expected text.
     */
    static Store.User user(String mobile) {
        return Server.store.byMobile(mobile);
    }

    static void idle() {
        // Runs every task already due on the paused main looper without moving the clock, so
        // delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws if the id is missing from the layout or is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Flattens a view tree depth-first in child order: each TextView, Buttons included,
     * contributes its text plus "|", and other leaves contribute nothing. For a row holding the
     * TextViews "b" and "1", the result is "b|1|". The loop checks the ViewGroup test on every
     * pass, so a non-text leaf yields "".
     */
    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The rows of a pull-to-refresh list, drawn by its adapter, and their texts. */
    static View row(Activity a, int listId, int i) {
        // The adapter set on the inner ListView wraps the app's adapter to add header views.
        // Unwrapping it makes index i count only data rows, with headers excluded. Passing a null
        // convertView inflates a fresh row, so the result does not depend on what is currently
        // scrolled into view.
        ListView lv = ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView();
        ListAdapter ad = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        return ad.getView(i, null, lv);
    }

    static String rows(Activity a, int listId) {
        ListView lv = ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView();
        // Before the screen has set an adapter, or while it is not wrapped, this reports no rows.
        // Pollers then keep waiting instead of failing on a cast.
        if (!(lv.getAdapter() instanceof HeaderViewListAdapter)) {
            return "";
        }
        ListAdapter ad = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        StringBuilder sb = new StringBuilder();
        // Each row contributes its flattened texts plus a newline. A null wrapped adapter or zero
        // items gives "".
        for (int i = 0; ad != null && i < ad.getCount(); i++) {
            sb.append(texts(ad.getView(i, null, lv))).append('\n');
        }
        return sb.toString();
    }

    static void awaitRows(final Activity a, final int listId, final String text) throws Exception {
        // The row texts are rebuilt on every poll, so a tab that is replaced or reloaded is judged
        // by its latest contents.
        idleUntil(() -> rows(a, listId).contains(text));
    }

    /** Waits with the clock moving, for work that waits for a drawn frame (Glide, pagers). */
    static void await(final Callable<Boolean> done) throws Exception {
        idleUntil(() -> {
            // Moving the clock 20 ms per poll lets delayed and frame-driven callbacks run. A plain
            // idle() would leave them queued for ever.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return done.call();
        });
    }

    static void awaitDrawn(final Activity a, final int id) throws Exception {
        // Done as soon as the ImageView holds any drawable, placeholder or loaded image alike.
        await(() -> ((ImageView) a.findViewById(id)).getDrawable() != null);
    }

    static MainActivity main() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Flushing posted work first makes sure the permission request has already been started
        // before it is popped.
        idle();
        // The home tab asks for the location permission.
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    static MainActivity mine() {
        MainActivity main = main();
        // The click only takes effect once the looper runs. Idling here lets the own-page fragment
        // attach and send its first requests.
        main.findViewById(R.id.main_tab_mine).performClick();
        idle();
        return main;
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        // Creates, starts and resumes the activity with the given intent. A null intent is allowed
        // and is used for screens opened bare.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    static void clickItem(int which) {
        // Clicks list item which, counted from zero, in the most recent AlertDialog. The test
        // fails if no such dialog has been shown.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    /** The home page of that user, opened with the extras a list row passes. */
    CompanyActivity homePage(Store.User u) {
        // The extras match the ones a list row sends: the store id, the userId string, the role
        // and the sex. The follow-list test checks the first two on a real row click.
        return Robolectric.buildActivity(CompanyActivity.class, new Intent(context, CompanyActivity.class)
                .putExtra("id", u.id).putExtra("userId", u.absId).putExtra("role", u.role).putExtra("sex", u.sex))
                .setup().get();
    }

    static String popup() {
        // Reads the text of the most recent popup window shown anywhere in the application.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return ((TextView) content.findViewById(R.id.pop_windows_tv)).getText().toString();
    }

    static int background(Activity a, int id) {
        // Only works when the background is a plain ColorDrawable; any other drawable makes the
        // cast fail.
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void myPageTabsListMyContent() throws Throwable {
        // newUser logs in the new user, so the publishing calls below are made as that user.
        Backend.newUser(false);
        // pubType 2 is the intro, 3 is a photo with an image, and 1 is an article; each is listed
        // by a different tab on the own page.
        call("/article/publish", "{\"pubType\":2,\"title\":\"简介\",\"body\":[{\"type\":1,\"content\":\"我的简介内容\"}]}");
        call("/article/publish", "{\"pubType\":3,\"title\":\"相片\",\"body\":[{\"type\":2,\"content\":\"1\",\"imgUrl\":\"res/a.jpg\"}]}");
        call("/article/publish", "{\"pubType\":1,\"title\":\"我的文章\",\"body\":[{\"type\":1,\"content\":\"正文\"}]}");
        publishProductAndWork();
        MainActivity main = mine();
        int list = R.id.fragment_wode_list_pull_to_list_view;
        // The intro tab is the default, so its content is the first thing to appear.
        awaitRows(main, list, "我的简介内容");
        // On one's own page the publish tab reads "my posts"; a visitor's view reads "his posts"
        // instead.
        assertEquals("我的发布", text(main, R.id.company_publish_btn0));

        main.findViewById(R.id.company_publish_btn).performClick();
        awaitRows(main, list, "我的文章");

        main.findViewById(R.id.company_photos_btn).performClick();
        awaitRows(main, list, "相片");
        // Row 0 of the photo tab holds a grid. Its first cell is built with a fresh view to prove
        // that an image cell is rendered.
        GridView photos = (GridView) row(main, list, 0).findViewById(R.id.my_photo_grid_view);
        assertTrue(photos.getAdapter().getView(0, null, photos).findViewById(R.id.photo_image_view) instanceof ImageView);

        productThenWork(main, list);
    }

    /** Publishes, as the logged-in user, a product (产品品牌) and a work (业绩作品). */
    static void publishProductAndWork() throws Throwable {
        // The product is an article with a category id set, and the work uses pubType 6. They land
        // in different tabs.
        call("/article/publish", "{\"pubType\":1,\"cid\":7701,\"title\":\"产品\",\"body\":[{\"type\":1,\"content\":\"产品内容\"}]}");
        call("/article/publish", "{\"pubType\":6,\"title\":\"业绩\",\"body\":[{\"type\":1,\"content\":\"业绩内容\"}]}");
    }

    /** The product tab lists the product, and the works tab opened after it lists the work. */
    static void productThenWork(Activity page, int list) throws Exception {
        // Each tab is awaited before the next is clicked, so the works assertion cannot pass on
        // rows left over from the product tab.
        page.findViewById(R.id.company_product_btn).performClick();
        awaitRows(page, list, "产品");
        page.findViewById(R.id.company_performance_btn).performClick();
        awaitRows(page, list, "业绩");
    }

    @Test
    public void followListsAndFootprintsShowWhatAnotherUserDid() throws Throwable {
        // b is created first and a last, so a is the logged-in user whose calls below follow,
        // "bring" and send a flower to b.
        String b = Backend.newUser(false);
        String a = Backend.newUser(false);
        Store.User ub = user(b), ua = user(a);
        call("/user/follow/" + ub.id + "/1", null);
        call("/user/bring/" + ub.id + "/1", null);
        call("/user/flower/" + ub.id + "/1", null);

        MainActivity main = mine();
        int list = R.id.fragment_wode_list_pull_to_list_view;
        // The intro comes first; a tab's answer is only kept once it is there.
        awaitRows(main, list, "性别");
        // a's attention tab lists b. Each of the three counters on b's row reads 1 after one call
        // of each kind.
        main.findViewById(R.id.company_attention_btn).performClick();
        awaitRows(main, list, b);
        View row = row(main, list, 0);
        for (int count : new int[]{R.id.dianzan_tv, R.id.send_flore_tv, R.id.comment_tv}) {
            assertEquals("1", ((TextView) row.findViewById(count)).getText().toString());
        }
        // The footprints tab also lists b, as the user a acted on.
        main.findViewById(R.id.company_comment_btn).performClick();
        awaitRows(main, list, b);

        // Switching the session to b lets the same tabs be checked from the receiving side.
        Backend.login(b, "secret1");
        MainActivity mb = mine();
        awaitRows(mb, list, "性别");
        mb.findViewById(R.id.company_attention_btn).performClick();
        // "No data" rows mark the tabs where b did nothing, while the who-looked, who-brought and
        // who-sent-flowers tabs each list a.
        awaitRows(mb, list, "暂无数据");
        mb.findViewById(R.id.c_who_look_me).performClick();
        awaitRows(mb, list, a);
        mb.findViewById(R.id.company_comment_btn).performClick();
        awaitRows(mb, list, "暂无数据");
        mb.findViewById(R.id.c_who_bring_me).performClick();
        awaitRows(mb, list, a);
        mb.findViewById(R.id.c_who_send_flower_to_me).performClick();
        awaitRows(mb, list, a);
        mb.findViewById(R.id.c_me_send_flower_who).performClick();
        awaitRows(mb, list, "暂无数据");

        // Reopening the flowers tab guarantees row 0 is a's row before it is clicked.
        mb.findViewById(R.id.c_who_send_flower_to_me).performClick();
        awaitRows(mb, list, a);
        row(mb, list, 0).findViewById(R.id.item_relative_layout).performClick();
        // The row opens a's home page with the same id and userId extras that homePage() builds.
        Intent home = assertStarted(mb, CompanyActivity.class);
        assertEquals(ua.id, home.getIntExtra("id", 0));
        assertEquals(ua.absId, home.getStringExtra("userId"));
    }

    @Test
    public void homePageShowsTheUserAndTakesFollowLikeFlower() throws Throwable {
        String b = Backend.newUser(false);
        // b seeds an article, one header video and a product and a work. A second user is then
        // created so that the page is viewed by someone else.
        call("/article/publish", "{\"pubType\":1,\"title\":\"他的文章\",\"body\":[{\"type\":1,\"content\":\"正文\"}]}");
        call("/user/update", "{\"video\":[{\"videoUrl\":\"res/v.mp4\",\"videoImageUrl\":\"res/v.jpg\"}]}");
        publishProductAndWork();
        Backend.newUser(false);
        Store.User ub = user(b);
        CompanyActivity home = homePage(ub);
        int list = R.id.company_list_view;
        // A visitor sees the publish tab labelled with "his" rather than "my".
        assertEquals("他的发布", text(home, R.id.company_publish_btn0));
        // Both the title and the first tab's rows arrive from the network, so the test waits for
        // both.
        idleUntil(() -> text(home, R.id.main_head_title).equals(b) && rows(home, list).length() > 0);
        // The header pages: a copy of the last video, the avatar, the video, a copy of the avatar.
        final ViewPager pager = (ViewPager) home.findViewById(R.id.main);
        // The clock must move so the pager can lay out its pages and the play button can be
        // inflated.
        await(() -> pager.getAdapter().getCount() == 4 && home.findViewById(R.id.play) != null);
        home.findViewById(R.id.play).performClick();
        // The stored relative video path is resolved against the server root, not the API path:
        // "res/v.mp4" becomes ".../jrxc/res/v.mp4" without the "/api" segment.
        assertEquals("https://203.0.113.10/jrxc/res/v.mp4", assertStarted(home, PlayVideoActivity.class).getStringExtra("videoUrl"));

        // Following toggles: the first click follows and selects the button; the later click
        // unfollows and clears it.
        home.findViewById(R.id.add_following).performClick();
        awaitToast("关注成功");
        assertTrue(home.findViewById(R.id.add_following).isSelected());
        home.findViewById(R.id.dianzan).performClick();
        awaitToast("点赞成功");
        // A flower can be sent once. The second click is answered with "already sent flowers".
        home.findViewById(R.id.songhua).performClick();
        awaitToast("您送了1朵花给对方");
        home.findViewById(R.id.songhua).performClick();
        awaitToast("已经送花过了");
        home.findViewById(R.id.add_following).performClick();
        awaitToast("取消关注");
        assertFalse(home.findViewById(R.id.add_following).isSelected());
        home.findViewById(R.id.company_publish_btn).performClick();
        awaitRows(home, list, "他的文章");
        productThenWork(home, list);

        // A fresh page loads its state from the server. Like and flower stay selected, while
        // following is off because it was undone above.
        CompanyActivity again = homePage(ub);
        idleUntil(() -> again.findViewById(R.id.dianzan).isSelected());
        assertTrue(again.findViewById(R.id.songhua).isSelected());
        assertFalse(again.findViewById(R.id.add_following).isSelected());
    }

    @Test
    public void headerShowsMyDataAndMyPageNamesCompanyTabs() throws Throwable {
        // newUser(true) creates a company user, and the header and tab labels change accordingly.
        String c = Backend.newUser(true);
        MainActivity main = main();
        assertEquals(c, text(main, R.id.main_head_title));
        // The nature line is a fixed prefix plus entry 0 of the character array, the value a new
        // user starts with.
        assertEquals("性质：" + context.getResources().getStringArray(R.array.character)[0], text(main, R.id.main_user_id));
        assertEquals("普通会员", text(main, R.id.class_00));
        // The settings icon shows on the home tab and is hidden on the own page.
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_setting_iv).getVisibility());
        // The VIP and nationality icons each open a popup naming the level or country.
        main.findViewById(R.id.vip_iv).performClick();
        assertEquals("普通用户", popup());
        main.findViewById(R.id.guoji_imageview).performClick();
        assertEquals("中国", popup());
        main.findViewById(R.id.main_tab_mine).performClick();
        idle();
        assertEquals(c, text(main, R.id.main_head_title));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.main_setting_iv).getVisibility());
        // For a company the own-page tabs read "company posts" and "company follows".
        assertEquals("公司发布", text(main, R.id.company_publish_btn0));
        assertEquals("公司关注", text(main, R.id.company_attention_btn0));
    }

    @Test
    public void showEditSaveAndShowPersonalInfo() throws Throwable {
        String m = Backend.newUser(false);
        MainActivity main = main();
        // Tapping the avatar opens the personal info screen; a new user starts as male in China.
        main.findViewById(R.id.head_main_view_img).performClick();
        ShowSelfInfoActivity show = open(ShowSelfInfoActivity.class, assertStarted(main, ShowSelfInfoActivity.class));
        assertEquals(m, text(show, R.id.user_name));
        assertEquals("男", text(show, R.id.sex_text));
        assertEquals("中国", text(show, R.id.country_tv));

        show.findViewById(R.id.edit_btn).performClick();
        Intent toEdit = assertStarted(show, EditSelfInfoActivity.class);
        EditSelfInfoActivity edit = open(EditSelfInfoActivity.class, toEdit);
        Backend.type(edit, R.id.nick_name_text, "小明" + m);
        Backend.type(edit, R.id.signature_name_text, "你好");
        edit.findViewById(R.id.sex_rl).performClick();
        // Sex item 1 is female. Country item 2 is the United States, which hides the nationality
        // row; that row only applies to some countries.
        clickItem(1);
        edit.findViewById(R.id.country_rl).performClick();
        clickItem(2);
        assertEquals(View.GONE, edit.findViewById(R.id.nationality_rl).getVisibility());
        edit.findViewById(R.id.age_rl).performClick();
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so (1990, 4, 1) is 1 May 1990. The screen shows it as
        // "1990年05月01日" and derives the sign Taurus ("金牛座").
        birthday.updateDate(1990, 4, 1);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("金牛座", text(edit, R.id.xi_tv));
        edit.findViewById(R.id.ensure).performClick();
        awaitToast("更新成功");
        // A successful save finishes the edit screen with a result.
        assertTrue(edit.isFinishing());

        // Robolectric does not deliver results between activities, so the edit screen's result is
        // handed to the show screen by hand.
        shadowOf(show).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idleUntil(() -> text(show, R.id.nick_name_text).equals("小明" + m));
        assertEquals("女", text(show, R.id.sex_text));
        assertEquals("美国", text(show, R.id.country_tv));
        assertEquals("你好", text(show, R.id.signature_name_text));
        assertEquals("1990年05月01日", text(show, R.id.age_tv));
        assertEquals(View.GONE, show.findViewById(R.id.nationality_rl).getVisibility());
        // Saving also finishes the main screen, which then shows the new nickname in its header.
        assertTrue(main.isFinishing());
        idleUntil(() -> text(main, R.id.main_head_title).equals("小明" + m));

        show.findViewById(R.id.edit_btn).performClick();
        // Reopening the editor shows the saved values; saving again unchanged must still succeed.
        EditSelfInfoActivity again = open(EditSelfInfoActivity.class, assertStarted(show, EditSelfInfoActivity.class));
        assertEquals("美国", text(again, R.id.country_tv));
        assertEquals("女", text(again, R.id.sex_text));
        again.findViewById(R.id.ensure).performClick();
        awaitToast("更新成功");
        // Country item 2 in the picker is stored as country 3 on the server.
        assertEquals(3, user(m).country);
        // The save also refreshes the cached coin count to match the store.
        assertEquals(user(m).coins, SharedPreferencesUtil.getLong(context, "coins", -1));
    }

    @Test
    public void nicknameTakenByAnotherUserIsRefused() throws Throwable {
        String b = Backend.newUser(false);
        // b claims the nickname. A second user, now logged in, then tries the same name.
        call("/user/update", "{\"nickname\":\"乙" + b + "\"}");
        Backend.newUser(false);
        EditSelfInfoActivity edit = open(EditSelfInfoActivity.class, new Intent(context, EditSelfInfoActivity.class)
                .putExtra("mResult", call("/user/info/0", null)));
        Backend.type(edit, R.id.nick_name_text, "乙" + b);
        edit.findViewById(R.id.ensure).performClick();
        // The server refuses the duplicate ("nickname already used"), and the screen stays open so
        // it can be corrected.
        awaitToast("该昵称已被使用");
        assertFalse(edit.isFinishing());
    }

    @Test
    public void showEditSaveAndShowCompanyInfo() throws Throwable {
        String m = Backend.newUser(true);
        Date founded = new GregorianCalendar(2008, 4, 1).getTime();
        // Sex and founding date are set directly on the store record, bypassing the API.
        user(m).sex = 2;
        user(m).age = founded;
        // Logging in again caches the profile with them.
        Backend.login(m, "secret1");
        MainActivity main = main();
        main.findViewById(R.id.main_head_title).performClick();
        ShowCompanyInfoActivity show = open(ShowCompanyInfoActivity.class, assertStarted(main, ShowCompanyInfoActivity.class));
        assertEquals("公司", text(show, R.id.role_tv));

        show.findViewById(R.id.edit_btn).performClick();
        Intent toEdit = assertStarted(show, EditCompanyInfoActivity.class);
        EditCompanyInfoActivity edit = open(EditCompanyInfoActivity.class, toEdit);
        Backend.type(edit, R.id.nick_name_text, "公司" + m);
        // Country item 3 is shown as Canada, and Canada hides the address row on the show screen.
        Backend.type(edit, R.id.businessScope_name_text, "软件开发");
        edit.findViewById(R.id.country_rl).performClick();
        clickItem(3);
        edit.findViewById(R.id.ensure).performClick();
        awaitToast("更新成功");
        // Sex and founding date, left alone, keep their values.
        assertEquals(2, user(m).sex);
        assertEquals(founded, user(m).age);

        shadowOf(show).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idleUntil(() -> text(show, R.id.nick_name_text).equals("公司" + m));
        assertEquals("软件开发", text(show, R.id.businessScope_name_text));
        assertEquals("加拿大", text(show, R.id.country_tv));
        assertEquals(View.GONE, show.findViewById(R.id.address_rl).getVisibility());
        show.findViewById(R.id.edit_btn).performClick();
        EditCompanyInfoActivity again = open(EditCompanyInfoActivity.class, assertStarted(show, EditCompanyInfoActivity.class));
        assertEquals("加拿大", text(again, R.id.country_tv));
    }

    @Test
    public void onlyTheBackKeyLeavesTheOwnInfoScreens() throws Throwable {
        for (Class<? extends Activity> screen : Arrays.asList(ShowSelfInfoActivity.class, ShowCompanyInfoActivity.class)) {
            // Both screens are opened with no intent at all. A volume key is ignored, while Back
            // finishes the screen and returns to MainActivity.
            Activity show = open(screen, null);
            show.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            assertFalse(show.isFinishing());
            assertNull(shadowOf(show).getNextStartedActivity());
            show.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(show.isFinishing());
            assertStarted(show, MainActivity.class);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarCropAndIdCardAreUploadedAndSaved() throws Throwable {
        String m = Backend.newUser(false);
        // A 300 by 200 solid red bitmap is saved as the picked file. Because it is wider than
        // tall, a square crop is a real cut.
        Bitmap red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File picked = new File(Environment.getExternalStorageDirectory(), "picked.png");
        FileOutputStream out = new FileOutputStream(picked);
        red.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        EditSelfInfoActivity edit = open(EditSelfInfoActivity.class, new Intent(context, EditSelfInfoActivity.class)
                .putExtra("mResult", call("/user/info/0", null)));
        edit.findViewById(R.id.user_icon_rl).performClick();
        // Item 1 of the avatar menu picks from the gallery, which sends an ACTION_PICK intent.
        // Answering it with the file URI leads to the crop screen.
        clickItem(1);
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent toClip = assertStarted(edit, ClipImageActivity.class);

        ClipImageActivity clip = open(ClipImageActivity.class, toClip);
        // The source image loads asynchronously, and the crop button needs it drawn first.
        awaitDrawn(clip, R.id.src_pic);
        clip.findViewById(R.id.clip_ensure_btn).performClick();
        assertTrue(clip.isFinishing());
        // The crop screen returns the saved file's path. The saved image must be square and red at
        // its centre; the tolerances allow for scaling and encoding.
        Bitmap cropped = BitmapFactory.decodeFile(shadowOf(clip).getResultIntent().getStringExtra("filePath"));
        assertEquals(cropped.getWidth(), cropped.getHeight());
        int centre = cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2);
        assertTrue(Color.red(centre) > 240 && Color.green(centre) < 16);

        shadowOf(edit).receiveResult(toClip, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        awaitDrawn(edit, R.id.user_icon);

        // The ID card slot first shows a placeholder. The test records it, then waits for a
        // different drawable after a new image is picked.
        final ImageView card = (ImageView) edit.findViewById(R.id.user_identity01);
        awaitDrawn(edit, R.id.user_identity01);
        final Drawable none = card.getDrawable();
        edit.findViewById(R.id.user_identity_rl01).performClick();
        clickItem(1);
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        await(() -> card.getDrawable() != null && card.getDrawable() != none);

        edit.findViewById(R.id.ensure).performClick();
        awaitToast("更新成功");
        // After the save, both the avatar and the ID card are stored on the server as uploaded
        // "res/" paths.
        assertTrue(user(m).headUrl.startsWith("res/"));
        assertTrue(user(m).identityCardUrl.startsWith("res/"));
    }

    @Test
    public void cropThatCannotBeSavedReturnsNoPath() throws Throwable {
        // A file where the crops' folder goes: the crop can't be written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "ObsaVo").createNewFile());
        ClipImageActivity clip = open(ClipImageActivity.class, new Intent(context, ClipImageActivity.class));
        clip.findViewById(R.id.clip_ensure_btn).performClick();
        assertTrue(clip.isFinishing());
        // With no file written, the crop screen finishes without any result intent.
        assertEquals(null, shadowOf(clip).getResultIntent());
    }

    @Test
    public void videoChosenOnTheDeviceIsUploadedWithItsCover() throws Throwable {
        String m = Backend.newUser(false);
        File video = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
        FileOutputStream out = new FileOutputStream(video);
        // The 64 zero bytes are only a file to point at; the metadata and frame come from the
        // shadow retriever registered below.
        out.write(new byte[64]);
        out.close();
        String path = video.getPath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "90");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "90");
        // Duration is in milliseconds and frame times in microseconds, so the frame at 500000 sits
        // halfway through the 1000 ms clip and can serve as its cover.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addFrame(path, 500000, Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888));

        final EditSelfInfoActivity edit = open(EditSelfInfoActivity.class, new Intent(context, EditSelfInfoActivity.class)
                .putExtra("mResult", call("/user/info/0", null)));
        final RecyclerView videos = (RecyclerView) edit.findViewById(R.id.video_rc);
        // With no videos the list holds a single add slot.
        await(() -> videos.getChildCount() == 1);
        videos.getChildAt(0).findViewById(R.id.user_icon01).performClick();
        // Item 1 opens the local video grid, and its result carries the chosen file's path.
        clickItem(1);
        Intent grid = assertStarted(edit, ImageGridActivity.class);
        shadowOf(edit).receiveResult(grid, Activity.RESULT_OK, new Intent().putExtra("path", path));
        // The video and its cover are uploaded before saving; both URLs must be set before the
        // save sends them.
        idleUntil(() -> edit.videos.get(0).getVideoUrl() != null && edit.videos.get(0).getVideoImageUrl() != null);
        edit.findViewById(R.id.ensure).performClick();
        awaitToast("更新成功");
        assertEquals(1, user(m).video.length);
        assertTrue(user(m).video[0].videoUrl.endsWith(".mp4"));
        assertTrue(user(m).video[0].videoImageUrl.startsWith("res/"));
    }

    @Test
    @Config(qualifiers = "w1000dp")
    public void deletingOneOfFiveVideosShowsTheAddSlotAgain() throws Throwable {
        Backend.newUser(false);
        String video = "{\"videoUrl\":\"res/v.mp4\",\"videoImageUrl\":\"res/v.jpg\"}";
        // Five video entries are seeded, built by joining five copies of the same JSON object.
        call("/user/update", "{\"video\":[" + String.join(",", java.util.Collections.nCopies(5, video)) + "]}");
        EditSelfInfoActivity edit = open(EditSelfInfoActivity.class, new Intent(context, EditSelfInfoActivity.class)
                .putExtra("mResult", call("/user/info/0", null)));
        final RecyclerView videos = (RecyclerView) edit.findViewById(R.id.video_rc);
        await(() -> videos.getChildCount() == 6);
        // With five videos the sixth cell, the add slot, hides its icon, so no further video can
        // be added.
        assertEquals(View.GONE, videos.getChildAt(5).findViewById(R.id.user_icon01).getVisibility());
        videos.getChildAt(0).findViewById(R.id.delete).performClick();
        // After one delete, four videos remain and the add slot is usable again, so all five cells
        // show their icon.
        await(() -> videos.getChildCount() == 5);
        for (int i = 0; i < 5; i++) {
            assertEquals(View.VISIBLE, videos.getChildAt(i).findViewById(R.id.user_icon01).getVisibility());
        }
    }

    @Test
    public void themeColourChosenInSettingsColoursTheScreens() throws Throwable {
        Backend.newUser(false);
        MainActivity main = main();
        main.findViewById(R.id.main_setting_iv).performClick();
        Intent toSettings = assertStarted(main, SettingActivity.class);
        // The settings screen receives the title of the tab it was opened from.
        assertEquals("首页", toSettings.getStringExtra("title"));
        SettingActivity settings = open(SettingActivity.class, toSettings);
        settings.findViewById(R.id.main_setting_iv).performClick();
        // Tapping the settings icon while already on the settings page only shows a toast ("this
        // is the settings page").
        assertEquals("本页为设置页面", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.color_blue).performClick();
        // Blue is stored as colour 1. Choosing it restarts MainActivity with a cleared task so
        // that every screen is rebuilt in the new colour.
        assertEquals(1, SharedPreferencesUtil.getInt(context, "color", 0));
        Intent restart = assertStarted(settings, MainActivity.class);
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        int blue = context.getResources().getColor(R.color.blue);
        // Screens opened afterwards read the stored colour: both the own page and the personal
        // info background are blue.
        assertEquals(blue, background(mine(), R.id.fragment_ranking_list_rl));
        assertEquals(blue, background(Robolectric.setupActivity(ShowSelfInfoActivity.class), R.id.background_rl));
    }

    @Test
    public void logOutClearsTheLoginAndTheNextCallLeadsToLogin() throws Throwable {
        Backend.newUser(false);
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.logout_btn).performClick();
        assertStarted(settings, LoginActivity.class);
        // The default passed is true, so the check fails unless log-out wrote false explicitly.
        assertFalse(SharedPreferencesUtil.getBoolean(context, "loginState", true));
        settings.findViewById(R.id.main_head_title).performClick();
        assertStarted(settings, LoginActivity.class);

        MainActivity main = mine();
        // A tab request made after log-out is refused ("not logged in, please log in first"), and
        // the app sends the user to the login screen.
        main.findViewById(R.id.company_attention_btn).performClick();
        awaitToast("用户未登陆，请先登陆");
        assertStarted(main, LoginActivity.class);
    }

    @Test
    public void privateAlbumAndWorksAreRefusedUnlessAllowed() throws Throwable {
        // b is logged in last and makes their own album and works private.
        String a = Backend.newUser(false);
        String b = Backend.newUser(false);
        EditSelfInfoActivity edit = open(EditSelfInfoActivity.class, new Intent(context, EditSelfInfoActivity.class)
                .putExtra("mResult", call("/user/info/0", null)));
        edit.findViewById(R.id.photo_rl).performClick();
        // Photo item 2 closes the album to everyone, and production item 1 limits works to
        // friends.
        clickItem(2);
        edit.findViewById(R.id.production_rl).performClick();
        clickItem(1);
        edit.findViewById(R.id.ensure).performClick();
        awaitToast("更新成功");
        // b then calls the friend-add endpoint for a before the session switches to a.
        call("/user/friend/add/" + user(a).id + "/1/0", null);
        Backend.login(a, "secret1");
        CompanyActivity home = homePage(user(b));
        int list = R.id.company_list_view;
        idleUntil(() -> rows(home, list).length() > 0);
        home.findViewById(R.id.company_photos_btn).performClick();
        // The tab refuses a visitor immediately with a toast ("album closed to everyone"), without
        // a request.
        assertEquals("对方不允许任何人访问相册", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.company_performance_btn).performClick();
        // The works tab is refused with "friends only, no permission".
        assertEquals("只能好友访问，您没有权限", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.add_friend).performClick();
        // Item 0 of the friend dialog sends the request ("friend added").
        clickItem(0);
        awaitToast("添加好友成功");

        CompanyActivity again = homePage(user(b));
        // Once the two are friends the add-friend button is hidden. The album stays closed, while
        // works now open and show an empty list.
        idleUntil(() -> again.findViewById(R.id.add_friend).getVisibility() == View.INVISIBLE);
        again.findViewById(R.id.company_photos_btn).performClick();
        assertEquals("对方不允许任何人访问相册", ShadowToast.getTextOfLatestToast());
        again.findViewById(R.id.company_performance_btn).performClick();
        awaitRows(again, list, "暂无数据");
    }

    @Test
    public void homePageWithoutItsProfileKeepsTheAlbumAndWorksTabsShut() throws Throwable {
        // The user exists only in the store and is never logged in, and Backend.network(null) is
        // set before the page opens.
        Store.User u = Server.store.addUser();
        Backend.network(null);
        CompanyActivity home = homePage(u);
        home.findViewById(R.id.company_photos_btn).performClick();
        home.findViewById(R.id.company_performance_btn).performClick();
        // Neither click leaves the intro tab, so both tabs stay shut while the profile is missing.
        assertTrue(home.findViewById(R.id.company_introduce_btn).isSelected());
    }

    @Test
    public void emptiedProfileCacheSendsTheTitleToLoginAndTheAvatarNowhere() throws Throwable {
        Backend.newUser(false);
        MainActivity main = main();
        // Deleting every cached User row leaves the header with no profile to open.
        DemoApplication.getInstance().dbManager.delete(User.class);
        main.findViewById(R.id.head_main_view_img).performClick();
        main.findViewById(R.id.main_head_title).performClick();
        assertStarted(main, LoginActivity.class);
    }

    @Test
    public void loggedOutHeaderLeadsToThePlatformPageAndStaticPagesOpen() throws Throwable {
        // No user is logged in in this test. The avatar leads to the platform's own page, whose
        // friends button swaps ll_01 for ll_02.
        MainActivity main = main();
        main.findViewById(R.id.head_main_view_img).performClick();
        ADXCompanyActivity adx = open(ADXCompanyActivity.class, assertStarted(main, ADXCompanyActivity.class));
        adx.findViewById(R.id.friends_btn_quanzhonghaoyou).performClick();
        assertEquals(View.VISIBLE, adx.findViewById(R.id.ll_02).getVisibility());
        assertEquals(View.GONE, adx.findViewById(R.id.ll_01).getVisibility());

        QRcodeActivity qr = Robolectric.setupActivity(QRcodeActivity.class);
        // The QR screen's back button simply finishes it.
        qr.findViewById(R.id.person_back).performClick();
        assertTrue(qr.isFinishing());
    }
}
