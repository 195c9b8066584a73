/*
 * Publishing is driven through the app's own screens under Robolectric, and what was saved is then
 * read back from the server. Each test starts the backend, usually makes a user with
 * Backend.newUser, and opens a screen through MainActivity's publish dialog (open) or directly
 * with a type extra (article). It then fills views by id, taps send and idles until the screen
 * finishes. Results of child screens such as pickers, gallery, camera and recorder are fed back by
 * hand with receiveResult on the request intent the screen started. The static field video is
 * shared with the Media provider and must be set before the app queries it.
 */
package obsavo.qyxing.cn;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.cookie.DbCookieStore;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import obsavo.qyxing.cn.activity.BelongToActivity;
import obsavo.qyxing.cn.activity.ImageGridActivity;
import obsavo.qyxing.cn.activity.LoginActivity;
import obsavo.qyxing.cn.activity.MainActivity;
import obsavo.qyxing.cn.activity.PublishArticleActivity;
import obsavo.qyxing.cn.activity.PublishGonggaoActivity;
import obsavo.qyxing.cn.activity.PublishPhotoActivity;
import obsavo.qyxing.cn.activity.PublishVideoActivity;
import obsavo.qyxing.cn.activity.RangeActivity;
import obsavo.qyxing.cn.activity.RecorderVideoActivity;
import obsavo.qyxing.cn.modle.ArticleModel;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;
import stubserver.Server;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing from the main screen's 发布 list: articles with text, photos, videos and viewpoints, the
 * category and range pickers, notices, and the refusals on the way; each publication is looked up in
 * the server's lists as the app's list screens ask for them.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * Both strings are at least 30 characters (TEXT has 33, BLUE 35), so they pass the length
     * checks that the shorter texts below fail.
     */
    private static final String BLUE = "我不同意这个看法，天鹅其实很常见，每年冬天我们这里的湖上都会来很多只。";
    private static final String TEXT = "今天在公园里看到一只很大的白色天鹅，它在湖面上游来游去，非常漂亮。";
    /**
     * The Robolectric application, used to grant or deny permissions and to read the values the
     * app keeps in SharedPreferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Permissions are granted up front so the article screen does not stop to ask for them;
        // deniedPermissionClosesTheArticleScreen denies them again after this runs.
        Backend.start();
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, CAMERA, RECORD_AUDIO);
    }

    @Test
    public void articleWithTextAndPhotosShowsUpInItsLists() throws Exception {
        Backend.newUser(false);
        PublishArticleActivity a = open(15, PublishArticleActivity.class);
        write(a, TEXT);
        Robolectric.buildContentProvider(Media.class).create("media");
        a.findViewById(R.id.article_add_photo_iv).performClick();
        // Entry 1 of the photo dialog leads to a picker that answers with a data URI; entry 0,
        // used further down, leads to a camera intent with EXTRA_OUTPUT.
        choose(1);
        // A URI under /images/ makes Media return an empty cursor, so the app finds no picture,
        // shows cant_find_pictures and adds no block.
        shadowOf(a).receiveResult(Backend.awaitStarted(a), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        assertEquals(a.getString(R.string.cant_find_pictures), ShadowToast.getTextOfLatestToast());
        // A real 40x30 PNG gives the file-URI pick and the camera copy something decodable to
        // upload.
        File png = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        a.findViewById(R.id.article_add_photo_iv).performClick();
        choose(1);
        shadowOf(a).receiveResult(Backend.awaitStarted(a), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Counts are cumulative over the whole log, so the camera upload further down waits for a
        // second success line rather than one new line.
        awaitLog("上传文件 ： ==== 成功", 1);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        a.findViewById(R.id.article_add_photo_iv).performClick();
        choose(0);
        Intent camera = Backend.awaitStarted(a);
        // Acts as the camera: the photo is written to the file the app named in EXTRA_OUTPUT, and
        // the result carries no data, so the app has to read the file it chose itself.
        Files.copy(png.toPath(), Paths.get(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        awaitLog("上传文件 ： ==== 成功", 2);
        Backend.type(a, R.id.publish_article_edit_text_title, "转让一辆自行车");
        a.findViewById(R.id.affirm_send).performClick();
        // Sending is asynchronous; the screen finishing is the sign that the publication was
        // accepted.
        Backend.idleUntil(a::isFinishing);

        // Row 0 is taken, so the new article is expected to come first in this list.
        ArticleModel.RowsBean row = list("/article/list/12/1/0")[0];
        assertEquals("转让一辆自行车", row.getTitle());
        assertEquals("物品转让", row.getCidName());
        assertEquals(TEXT, row.getBody()[0].getContent());
        // The count is 3: the text block plus the two uploaded photos, since the first, failed
        // pick added nothing.
        assertEquals(3, row.getBody().length);
        for (int i = 1; i < 3; i++) {
            // Image blocks carry type 2, and their imgUrl can be fetched back from the server
            // under /jrxc/.
            assertEquals(2, row.getBody()[i].getType());
            assertTrue(get("/jrxc/" + row.getBody()[i].getImgUrl()).length > 0);
        }
        // The same article must also lead the list built from its author's id.
        assertEquals(row.getId(), list("/article/list/0/1/" + row.getAuthor().getId())[0].getId());
    }

    @Test
    public void categoryAndRangePickersReturnTheirPicks() throws Exception {
        Backend.newUser(true);
        PublishArticleActivity a = open(0, PublishArticleActivity.class);
        a.findViewById(R.id.add_fenlei).performClick();
        // The returned intent is used twice: to build the picker screen and as the request handed
        // back with the picker's result.
        Intent request = Backend.assertStarted(a, BelongToActivity.class);
        BelongToActivity belongTo = Robolectric.buildActivity(BelongToActivity.class, request).setup().get();
        PullToRefreshListView categories = (PullToRefreshListView) belongTo.findViewById(R.id.belong_to_pull_to_list_view);
        // Waits until the categories have loaded; the count is read from the adapter as
        // Backend.wrapped returns it.
        Backend.idleUntil(() -> Backend.wrapped(categories.getRefreshableView()).getCount() > 0);
        // A pull-down while the server can't be reached ends, and a later one loads the list again.
        Backend.refusing("https", () -> {
            Backend.pull(belongTo, R.id.belong_to_pull_to_list_view, false);
            Backend.assertTold(categories.getRefreshableView());
            Backend.idleUntil(() -> !categories.isRefreshing());
            return null;
        });
        // The server can be reached again here, so this pull refills the list that the tap below
        // searches.
        Backend.pull(belongTo, R.id.belong_to_pull_to_list_view, false);
        // tap retries until the text shows, then clicks the nearest ancestor that has a click
        // listener.
        tap(belongTo, R.id.item_gridview_tv, "寻求合作");
        // Copies the picker's result code and intent into the article screen, as the system would
        // when the picker finishes.
        shadowOf(a).receiveResult(request, shadowOf(belongTo).getResultCode(), shadowOf(belongTo).getResultIntent());
        assertEquals("寻求合作", ((TextView) a.findViewById(R.id.fenlei_tv)).getText().toString());

        a.findViewById(R.id.add_fanwei_iv).performClick();
        request = Backend.assertStarted(a, RangeActivity.class);
        RangeActivity range = Robolectric.buildActivity(RangeActivity.class, request).setup().get();
        // Scrolled down and back, the first row (pre-selected, fixed) shows in a recycled view;
        // a tap on it changes nothing.
        ListView rows = ((PullToRefreshListView) range.findViewById(R.id.range_pull_to_list_view)).getRefreshableView();
        // More than two children must exist before scrolling, so that rows actually leave the
        // screen and their views get reused.
        Backend.idleUntil(() -> rows.getChildCount() > 2);
        // Forty steps of 30 px down, then forty back, with the looper idled after each step so the
        // list lays out and recycles views between steps.
        for (int dy : new int[]{30, -30}) {
            for (int i = 0; i < 40; i++) {
                rows.scrollListBy(dy);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Child index = header count − first visible position gives the view of the first data
        // row; with one header and position 0 visible that is child 1.
        rows.getChildAt(rows.getHeaderViewsCount() - rows.getFirstVisiblePosition()).findViewById(R.id.item_range_rl).performClick();
        tap(range, R.id.item_range_tv, "爱车名车秀");
        tap(range, R.id.item_range_tv, "物品转让秀");
        tap(range, R.id.item_range_tv, "寻求合作秀");
        // The fixed first row plus two picks already makes three, so the third tap is refused with
        // this toast.
        assertEquals("最多能选择三个", ShadowToast.getTextOfLatestToast());
        range.findViewById(R.id.range_activity_ensure).performClick();
        // The fixed row's id comes first, then the picks in tap order; the refused third pick is
        // absent.
        assertEquals(Arrays.asList(1, 38, 12), shadowOf(range).getResultIntent().getIntegerArrayListExtra("ids"));
        shadowOf(a).receiveResult(request, shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.fanwei_recycle)).getAdapter().getItemCount());

        a.findViewById(R.id.add_fanwei_iv).performClick();
        request = Backend.assertStarted(a, RangeActivity.class);
        // A new picker starts again from the fixed row alone, so its result replaces the earlier
        // three ranges instead of adding to them (3 → 2 below).
        RangeActivity again = Robolectric.buildActivity(RangeActivity.class, request).setup().get();
        ListView ranges = ((PullToRefreshListView) again.findViewById(R.id.range_pull_to_list_view)).getRefreshableView();
        Backend.idleUntil(() -> Backend.wrapped(ranges).getCount() > 0);
        // A refused pull-down reports a busy network, and the pull that follows loads the list
        // again.
        Backend.pullRefused(again, R.id.range_pull_to_list_view, false);
        assertEquals("网络繁忙，请等一等", ShadowToast.getTextOfLatestToast());
        Backend.pull(again, R.id.range_pull_to_list_view, false);
        Backend.idleUntil(() -> Backend.wrapped(ranges).getCount() > 0);
        tap(again, R.id.item_range_tv, "爱车名车秀");
        again.findViewById(R.id.range_activity_ensure).performClick();
        assertEquals(Arrays.asList(1, 38), shadowOf(again).getResultIntent().getIntegerArrayListExtra("ids"));
        shadowOf(a).receiveResult(request, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.fanwei_recycle)).getAdapter().getItemCount());

        write(a, TEXT);
        Backend.type(a, R.id.publish_article_edit_text_title, "寻找合作伙伴");
        a.findViewById(R.id.affirm_send).performClick();
        Backend.idleUntil(a::isFinishing);
        // The article is filed under the category picked above and shows in the range lists from
        // the second pick, but no longer under 12, which only the first pick had.
        ArticleModel.RowsBean row = list("/article/list/38/1/0")[0];
        assertEquals("寻找合作伙伴", row.getTitle());
        assertEquals("寻求合作", row.getCidName());
        assertEquals(row.getId(), list("/article/list/1301/1/0")[0].getId());
        assertTrue(Arrays.stream(list("/article/list/12/1/0")).noneMatch(r -> r.getId() == row.getId()));
    }

    @Test
    public void videosFromTheDeviceAndTheRecorderAreAddedWithTheirCovers() throws Exception {
        Backend.newUser(false);
        PublishArticleActivity a = open(9, PublishArticleActivity.class);
        File file = File.createTempFile("clip", ".mp4");
        // The bytes are plain text, so the download check further down can compare them exactly.
        Files.write(file.toPath(), "not really a video".getBytes(UTF_8));
        // Must be set before the app queries Media, which answers every non-image URI with this
        // path.
        video = file.getAbsolutePath();
        Robolectric.buildContentProvider(Media.class).create("media");
        // Without this metadata no cover can be made; see the next test, where an unprepared clip
        // fails.
        playable(video);

        a.findViewById(R.id.add_movie).performClick();
        choose(1);
        Intent request = Backend.assertStarted(a, ImageGridActivity.class);
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, request).setup().get();
        // The grid is read as the first child of the content view, and item 0 is the single row
        // Media returns.
        GridView items = (GridView) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        items.performItemClick(null, 0, 0);
        shadowOf(a).receiveResult(request, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        awaitLog("上传文件 ： ==== 成功", 1);
        // Each video produces both an upload success line and a video-address line; the counts
        // again accumulate.
        awaitLog("上传视频 地址", 1);

        a.findViewById(R.id.add_movie).performClick();
        choose(0);
        request = Backend.assertStarted(a, RecorderVideoActivity.class);
        RecorderVideoActivity recorder = Robolectric.buildActivity(RecorderVideoActivity.class, request).setup().get();
        // The recorder screen starts the system capture itself once set up, and that intent is
        // answered below.
        Intent capture = Backend.awaitStarted(recorder);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        // A URI under /video/ makes Media return the row for the file at video, so both videos
        // upload the same bytes.
        shadowOf(recorder).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/1")));
        shadowOf(a).receiveResult(request, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        awaitLog("上传文件 ： ==== 成功", 2);
        awaitLog("上传视频 地址", 2);
        Backend.type(a, R.id.publish_article_edit_text_title, "新楼盘视频");
        a.findViewById(R.id.affirm_send).performClick();
        Backend.idleUntil(a::isFinishing);

        // Two type-3 blocks are expected, one per video, each holding the uploaded video and a
        // .jpg cover.
        ArticleModel.RowsBean.BodyObjBean[] body = list("/article/list/42/1/0")[0].getBody();
        assertEquals(2, body.length);
        for (ArticleModel.RowsBean.BodyObjBean block : body) {
            assertEquals(3, block.getType());
            assertEquals("not really a video", new String(get("/jrxc/" + block.getVideoUrl()), UTF_8));
            assertTrue(block.getImgUrl().endsWith(".jpg"));
            assertTrue(get("/jrxc/" + block.getImgUrl()).length > 0);
        }
    }

    @Test
    public void aVideoThatCannotBeCoveredOrSentIsReportedAndTheProgressCloses() throws Exception {
        Backend.newUser(false);
        PublishArticleActivity a = article(9);
        // An empty file with no registered metadata, so the cover cannot be made and the add fails
        // at once.
        String clip = File.createTempFile("clip", ".mp4").getAbsolutePath();
        addLocalVideo(a, clip);
        Backend.awaitToast("上传失败");
        // The latest dialog is the upload progress; it must already be closed after the failure.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());

        // With metadata the cover succeeds, so this time the failure must come from the refused
        // upload.
        playable(clip);
        // Cleared so the second wait cannot be satisfied by the first failure's toast.
        ShadowToast.reset();
        Backend.refusing("https", () -> {
            addLocalVideo(a, clip);
            // The progress shows while the upload is pending and closes again once it fails.
            assertTrue(progress.isShowing());
            Backend.awaitToast("上传失败");
            return null;
        });
        assertFalse(progress.isShowing());
    }

    @Test
    public void redAndBlueViewpointsNeedThirtyCharactersEach() throws Exception {
        Backend.newUser(false);
        PublishArticleActivity a = open(18, PublishArticleActivity.class);
        a.findViewById(R.id.add_guandian).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.guandian_input_rl).getVisibility());
        // The red view gets a short text and the blue a valid one, so the red check alone fails;
        // the next pair swaps this.
        Backend.type(a, R.id.red_input_ev, "天鹅很漂亮");
        Backend.type(a, R.id.blue_input_ev, BLUE);
        a.findViewById(R.id.ensure_guandian_input_btn).performClick();
        assertEquals("红方观点不能少于30字", ShadowToast.getTextOfLatestToast());
        Backend.type(a, R.id.red_input_ev, TEXT);
        Backend.type(a, R.id.blue_input_ev, "天鹅很常见");
        a.findViewById(R.id.ensure_guandian_input_btn).performClick();
        assertEquals("蓝方观点不能少于30字", ShadowToast.getTextOfLatestToast());
        Backend.type(a, R.id.blue_input_ev, BLUE);
        a.findViewById(R.id.ensure_guandian_input_btn).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.guandian_input_rl).getVisibility());
        Backend.type(a, R.id.publish_article_edit_text_title, "天鹅常见吗");
        a.findViewById(R.id.affirm_send).performClick();
        Backend.idleUntil(a::isFinishing);

        ArticleModel.RowsBean row = list("/article/list/13/1/0")[0];
        assertEquals(1, row.getIsHavePoint());
        assertEquals(TEXT, row.getRed());
        assertEquals(BLUE, row.getBlue());
    }

    @Test
    public void noticeIsPublished() throws Exception {
        Backend.newUser(true);
        PublishGonggaoActivity g = open(21, PublishGonggaoActivity.class);
        Backend.type(g, R.id.publish_article_edit_text_title, "本周六公司年会，请大家准时参加。");
        g.findViewById(R.id.affirm_send).performClick();
        Backend.idleUntil(g::isFinishing);
        // Notices are read from the list built from the user id that login stored in
        // SharedPreferences.
        ArticleModel.RowsBean row = list("/article/list/0/2/" + SharedPreferencesUtil.getInt(app, "userId", 0))[0];
        assertEquals("本周六公司年会，请大家准时参加。", row.getBody()[0].getContent());
    }

    @Test
    public void paidTypeSpendsCoinsOrIsRefused() throws Exception {
        String mobile = Backend.newUser(true);
        PublishArticleActivity a = article(18);
        Backend.type(a, R.id.publish_article_edit_text_title, "新店开业");
        a.findViewById(R.id.affirm_send).performClick();
        Backend.awaitToast("秀币不足");
        // The server's store is shared with the server's threads, so it is changed under the same
        // lock.
        synchronized (Server.class) {
            Server.store.byMobile(mobile).coins = 150;
        }
        a.findViewById(R.id.affirm_send).performClick();
        Backend.idleUntil(a::isFinishing);
        // 150 coins before and 50 after means this type cost 100.
        assertEquals(50, SharedPreferencesUtil.getLong(app, "coins", 0));
        assertEquals("新店开业", list("/article/list/61/18/0")[0].getTitle());
    }

    @Test
    public void photoAndVideoScreensCloseWithBack() throws Exception {
        Activity photo = open(22, PublishPhotoActivity.class);
        photo.findViewById(R.id.pay_activity_back_btn).performClick();
        assertTrue(photo.isFinishing());
        Activity video = open(23, PublishVideoActivity.class);
        video.findViewById(R.id.pay_activity_back_btn).performClick();
        assertTrue(video.isFinishing());
    }

    @Test
    public void missingTitleCategoryOrNoticeTextIsRefused() {
        // Type 1 is opened without a user or server data, so only the checks made before sending
        // are exercised.
        PublishArticleActivity a = article(1);
        a.findViewById(R.id.affirm_send).performClick();
        assertEquals("请输入文章标题", ShadowToast.getTextOfLatestToast());
        Backend.type(a, R.id.publish_article_edit_text_title, "标题");
        a.findViewById(R.id.affirm_send).performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        article(9).findViewById(R.id.affirm_send).performClick();
        assertEquals("请指示添加一张图片", ShadowToast.getTextOfLatestToast());
        // The next check expects the same text, so clearing first makes sure it comes from the
        // second tap.
        ShadowToast.reset();
        a = article(9);
        write(a, TEXT);
        a.findViewById(R.id.affirm_send).performClick();
        assertEquals("请指示添加一张图片", ShadowToast.getTextOfLatestToast());
        PublishGonggaoActivity g = Robolectric.setupActivity(PublishGonggaoActivity.class);
        g.findViewById(R.id.affirm_send).performClick();
        assertEquals("请输入公告", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textUnderThirtyCharactersIsRefusedExceptForPhotos() {
        PublishArticleActivity a = article(1);
        write(a, "太短了");
        // The input panel stays open after a refused short text for type 1, while type 3 closes it
        // for the same text.
        assertEquals("字数不能少于30字", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.publish_article_input_rl).getVisibility());
        a = article(3);
        write(a, "太短了");
        assertEquals(View.GONE, a.findViewById(R.id.publish_article_input_rl).getVisibility());
    }

    @Test
    public void deniedPermissionClosesTheArticleScreen() {
        shadowOf(app).denyPermissions(ACCESS_COARSE_LOCATION, CAMERA, RECORD_AUDIO);
        PublishArticleActivity a = article(1);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(Arrays.asList(ACCESS_COARSE_LOCATION), Arrays.asList(request.requestedPermissions));
        // An empty result, as when the request is cancelled, leaves the screen open; only an
        // explicit denial closes it.
        a.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        assertFalse(a.isFinishing());
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void notLoggedInPublishOpensLogin() throws Exception {
        // Clearing the cookies logs the app out, so both screens have to refuse the send.
        DbCookieStore.INSTANCE.removeAll();
        PublishArticleActivity a = article(17);
        Backend.type(a, R.id.publish_article_edit_text_title, "转让一台电脑");
        a.findViewById(R.id.affirm_send).performClick();
        Backend.awaitToast("请登陆");
        Backend.assertStarted(a, LoginActivity.class);
        PublishGonggaoActivity g = Robolectric.setupActivity(PublishGonggaoActivity.class);
        Backend.type(g, R.id.publish_article_edit_text_title, "明天放假");
        g.findViewById(R.id.affirm_send).performClick();
        Backend.awaitToast("用户未登陆");
    }

    /**
     * Static because Robolectric creates the Media instance itself, so this value cannot be passed
     * in.
     */
    private static String video;

    /** The device's media store, holding one video: the file at "video". */
    public static class Media extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns _id, _display_name, _data and duration describe one media item; for
            // video URIs _data points at the file in video.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_display_name", "_data", "duration"});
            if (uri.getPath().contains("/images/")) {
                return cursor; // the picked image has been deleted
            }
            cursor.addRow(new Object[]{1, "clip.mp4", video, 2000});
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Gives the video file the size, length and frame a cover is made from. */
    private static void playable(String path) {
        // The clip is 64x48 and 2000 ms long, with a frame registered at 1,000,000 µs, i.e. 1 s
        // in.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(path, 1000000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
    }

    /** Adds a video from the device (本地) as the device list returns it. */
    private static void addLocalVideo(PublishArticleActivity a, String path) throws Exception {
        a.findViewById(R.id.add_movie).performClick();
        choose(1);
        // Skips the grid screen and answers as it would, with the file path in the "path" extra.
        shadowOf(a).receiveResult(Backend.assertStarted(a, ImageGridActivity.class), Activity.RESULT_OK, new Intent().putExtra("path", path));
    }

    /** The article screen as MainActivity's 发布 list opens it for this type. */
    private static PublishArticleActivity article(int type) {
        // Bypasses MainActivity: the type extra is what the publish dialog would otherwise set.
        return Robolectric.buildActivity(PublishArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishArticleActivity.class).putExtra("type", type)).setup().get();
    }

    /** Waits for a view with this id and text and taps it, or the row that handles its taps. */
    private static void tap(Activity activity, int id, String text) throws Exception {
        List<View> found = new ArrayList<>();
        // The search is redone on every check, since lists may rebuild their views while loading.
        Backend.idleUntil(() -> {
            found.clear();
            find(activity.getWindow().getDecorView(), id, found);
            found.removeIf(v -> !text.equals(((TextView) v).getText().toString()));
            return !found.isEmpty();
        });
        View v = found.get(0);
        // Rows often take the tap rather than the text, so the search climbs to the first ancestor
        // with a click listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Waits for n log lines of the screen starting so: uploads show their end only there. */
    private static void awaitLog(String start, int n) throws Exception {
        // Counts lines with tag "lele" whose message starts with the prefix, and waits until there
        // are at least n of them.
        Backend.idleUntil(() -> ShadowLog.getLogsForTag("lele").stream().filter(l -> l.msg.startsWith(start)).count() >= n);
    }

    /** Picks entry "which" of MainActivity's 发布 list and starts the screen it opens. */
    private static <T extends Activity> T open(int which, Class<T> screen) throws Exception {
        // A fresh MainActivity each time; its publish button opens the dialog that choose picks
        // from.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.main_publish).performClick();
        choose(which);
        // The intent MainActivity started is built into the screen, so the screen sees the extras
        // the dialog entry set.
        return Robolectric.buildActivity(screen, Backend.assertStarted(main, screen)).setup().get();
    }

    /** Taps an entry of the dialog shown last. */
    private static void choose(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, 0);
    }

    /** Taps the last text block of the article, types the text and confirms it. */
    private static void write(PublishArticleActivity a, String text) {
        List<View> texts = new ArrayList<>();
        find(a.findViewById(R.id.publish_article_list_view), R.id.article_text, texts);
        // Only the last text block is tapped, since a newly opened article has one and later
        // blocks go below it.
        texts.get(texts.size() - 1).performClick();
        Backend.type(a, R.id.public_article_input_ev, text);
        a.findViewById(R.id.ensure_input_btn).performClick();
    }

    /**
     * Depth-first search that includes v itself and collects every match in tree order.
     */
    private static void find(View v, int id, List<View> found) {
        if (v.getId() == id) {
            found.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            find(((ViewGroup) v).getChildAt(i), id, found);
        }
    }

    /** The rows of a server list, as the app's list screens ask for them. */
    private static ArticleModel.RowsBean[] list(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://203.0.113.10/jrxc/api" + path).openConnection();
        // The list endpoints are POST with an empty JSON object as body, as the app calls them.
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write("{}".getBytes(UTF_8));
        // The date format has to match the server's JSON, or Gson cannot parse the rows' dates.
        return new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(new String(read(c), UTF_8), ArticleModel.class).getRows();
    }

    private static byte[] get(String path) throws Exception {
        return read((HttpURLConnection) new URL("https://203.0.113.10" + path).openConnection());
    }

    private static byte[] read(HttpURLConnection c) throws Exception {
        InputStream in = c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads until read returns -1 at the end of the stream; the bytes are gathered in memory.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
