/*
 * Drives the article screen, its comment, video and photo screens, the 收藏 tab and the collection
 * picker under Robolectric against the stub server, checking both what the screens show and the
 * marks the server's store records. Each test starts from setUp, which registers and logs in a
 * fresh viewer and adds an author. article() builds body blocks, mark() seeds a viewer mark
 * straight into the store, and marked() reads one back. open() starts the screen with the row a
 * feed would send and waits for the screen's own state reply before any tap. Most waits go through
 * Backend.idleUntil, which runs the main looper until a condition holds or ten seconds pass.
 */
package obsavo.qyxing.cn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;

import obsavo.qyxing.cn.activity.ArticleInfoActivity;
import obsavo.qyxing.cn.activity.ChatActivity;
import obsavo.qyxing.cn.activity.CollectActivity;
import obsavo.qyxing.cn.activity.CommentShowActivity;
import obsavo.qyxing.cn.activity.LoginActivity;
import obsavo.qyxing.cn.activity.MainActivity;
import obsavo.qyxing.cn.activity.PhotoDialog;
import obsavo.qyxing.cn.activity.PlayVideoActivity;
import obsavo.qyxing.cn.helper.ArticleCurrent;
import obsavo.qyxing.cn.modle.ArticleModel;
import obsavo.qyxing.cn.myApplication.DemoApplication;
import obsavo.qyxing.cn.utils.UserOperation;
import obsavo.qyxing.cn.utils.UserOperation01;
import stubserver.Server;
import stubserver.Store;

import static obsavo.qyxing.cn.Backend.assertStarted;
import static obsavo.qyxing.cn.Backend.awaitToast;
import static obsavo.qyxing.cn.Backend.idleUntil;
import static obsavo.qyxing.cn.Backend.pull;
import static obsavo.qyxing.cn.Backend.wrapped;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An article opened from its row: its state, like, flower, follow, collect, comments, video and
 * photos; the 收藏 tab, the collection picker and the static helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    /**
     * The viewer created and logged in by setUp; its id keys every mark this class seeds or reads.
     */
    private Store.User me;
    /**
     * A second store user who owns every article built by article(), and so is the target of
     * follow taps.
     */
    private Store.User author;

    @Before
    public void setUp() throws Exception {
        // newUser registers through RegisterActivity and logs in, so the app holds a session for
        // this user; byMobile then fetches the store's record of that same user.
        String mobile = Backend.newUser(false);
        me = Server.store.byMobile(mobile);
        author = Server.store.addUser();
        // Set on the store record directly, not through the app; the nickname is what the article
        // screen shows after "作者：".
        author.role = 1;
        author.nickname = "作者" + author.id;
    }

    /** Setup data: an article by the author with blocks of these types, as publishing leaves it. */
    private Store.Article article(int... types) {
        // The article is added to the store directly, so no publish screen is involved.
        Store.Article a = Server.store.addArticle(author.id);
        a.title = "标题" + a.id;
        for (int type : types) {
            Store.Block b = new Store.Block();
            b.type = type;
            // Text blocks (type 1) get "正文" plus their index and other types get "0.5"; for
            // example article(1, 3) yields "正文0" then "0.5", and the collection row shows that
            // "正文0".
            b.content = type == 1 ? "正文" + a.body.size() : "0.5";
            // The image path carries the block's index, so article(2) has res/p0.jpg, which the
            // collection picker test finds in the returned row.
            b.imgUrl = "res/p" + a.body.size() + ".jpg";
            // Only type 3 gets a video path; the video test expects the app to resolve it against
            // the server base.
            b.videoUrl = type == 3 ? "res/v.mp4" : null;
            a.body.add(b);
        }
        return a;
    }

    /**
     * The mark targets an article ("a") and is written before any screen opens, so the screen
     * meets it as existing state.
     */
    private void mark(String kind, Store.Article a) {
        Server.store.marks.add(new Store.Mark(me.id, kind, "a", a.id));
    }

    /**
     * Holds the Server class lock while reading, the same lock taken when the login test clears
     * sessions; a null from mark means no such mark.
     */
    private boolean marked(String kind, String on, int id) {
        synchronized (Server.class) {
            return Server.store.mark(me.id, kind, on, id) != null;
        }
    }

    /**
     * Opens the article with the row a feed sends for it, and waits for the screen's own state
     * answer (marked by a red count the server never sends), so that it can't undo a later tap.
     */
    private ArticleInfoActivity open(Store.Article a) throws Exception {
        // The request goes out through the proxy settings Backend.start put in place, so the app's
        // fixed server address reaches the stub server.
        String json = new String(new URL("https://203.0.113.10/jrxc/api/article/articleresult/" + a.id)
                .openStream().readAllBytes(), "UTF-8");
        // The screen expects the row itself, which is the "data" object of the reply.
        JsonObject row = JsonParser.parseString(json).getAsJsonObject().get("data").getAsJsonObject();
        // The -1 is the marker the wait below watches: once the held article's redNum differs, the
        // screen's state reply has replaced the row, and a later tap can't be overwritten by it.
        row.addProperty("redNum", -1);
        final ArticleInfoActivity activity = start(ArticleInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), ArticleInfoActivity.class)
                .putExtra("rowsBean", row.toString()));
        // Read by reflection because the screen keeps the article in a private field.
        final Field shown = ArticleInfoActivity.class.getDeclaredField("article");
        shown.setAccessible(true);
        idleUntil(() -> ((ArticleModel.RowsBean) shown.get(activity)).getRedNum() != -1);
        return activity;
    }

    /** The comment screen, opened from the article. */
    private CommentShowActivity comments(Store.Article a) throws Exception {
        ArticleInfoActivity article = open(a);
        // Clicking the comment button only queues the start Intent; assertStarted takes it from
        // the queue and start builds the comment screen from it.
        click(article, R.id.enter_comment_activity_btn);
        return start(CommentShowActivity.class, assertStarted(article, CommentShowActivity.class));
    }

    /** The 收藏 tab's list, once it holds this many rows. */
    private static ListView collectionTab(final MainActivity main, final int rows) throws Exception {
        // Switching tabs attaches the collection fragment; its list view is absent until then,
        // hence the null check before counting rows.
        click(main, R.id.main_tab_collect);
        // Counts through wrapped() so the pull-to-refresh header and footer rows are not included.
        idleUntil(() -> main.findViewById(R.id.fragment_collect_list_pull_to_list_view) != null
                && wrapped(list(main, R.id.fragment_collect_list_pull_to_list_view)).getCount() == rows);
        return list(main, R.id.fragment_collect_list_pull_to_list_view);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so views exist and
        // listeners are set when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static ListView list(Activity activity, int id) {
        // The id names the PullToRefreshListView; the rows live in the ListView inside it.
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** A row as the list's adapter binds it. */
    private static View row(ListView list, int position) {
        // Binds a fresh row with no recycled view, so it works before layout; the returned view is
        // not the one the list shows, which shown() gives instead.
        return wrapped(list).getView(position, null, list);
    }

    /** The only row, once the list holds it. */
    private static View only(final ListView list) throws Exception {
        idleUntil(() -> wrapped(list).getCount() == 1);
        return row(list, 0);
    }

    /** The first row as the list shows it, once laid out. */
    private static View shown(final ListView list) throws Exception {
        // Advances the looper clock 20 ms each round so layout and posted work can run before the
        // child is looked for.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Child index is header count minus first visible position: with one header and the
            // top in view that is child 1, the first data row.
            return list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()) != null;
        });
        return list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    @Test
    public void openShowsTheArticleAndTheViewersStateAndKeepsThePosition() throws Exception {
        // Two blocks, so the body list must report two rows.
        Store.Article a = article(1, 2);
        // A like and a collection are seeded, so those two buttons must show selected and flower
        // and follow must not.
        mark("bring", a);
        mark("collect", a);
        final ArticleInfoActivity activity = open(a);
        assertEquals(a.title, text(activity, R.id.activity_title));
        assertEquals("作者：" + author.nickname, text(activity, R.id.user_name));
        assertEquals("今日推荐秀", text(activity, R.id.article_type));
        assertEquals(2, wrapped((ListView) activity.findViewById(R.id.article_list_view)).getCount());
        // Waits, as the selected states arrive with the screen's state reply rather than with the
        // row.
        idleUntil(() -> activity.findViewById(R.id.dianzan).isSelected());
        assertTrue(activity.findViewById(R.id.shoucang_pl).isSelected());
        assertFalse(activity.findViewById(R.id.songhua).isSelected());
        assertFalse(activity.findViewById(R.id.follow_pl).isSelected());
        // A volume key must leave the screen open; only the back button finishes it.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());

        click(activity, R.id.pay_activity_back_btn);
        assertTrue(activity.isFinishing());
        // After going back, the app's local database holds an ArticleCurrent naming this article,
        // which is how the reading position is kept.
        assertEquals(a.id, DemoApplication.getInstance().dbManager.findFirst(ArticleCurrent.class).getArticleId());
    }

    @Test
    public void likeThenUnlike() throws Exception {
        Store.Article a = article(1);
        ArticleInfoActivity activity = open(a);
        // Each tap flips the like: the first adds the store mark and selects the button, the
        // second removes both.
        click(activity, R.id.dianzan);
        awaitToast("点赞成功");
        assertTrue(marked("bring", "a", a.id) && activity.findViewById(R.id.dianzan).isSelected());
        click(activity, R.id.dianzan);
        awaitToast("取消点赞");
        assertFalse(marked("bring", "a", a.id) || activity.findViewById(R.id.dianzan).isSelected());
    }

    @Test
    public void flowerIsSentOnce() throws Exception {
        Store.Article a = article(1);
        ArticleInfoActivity activity = open(a);
        click(activity, R.id.songhua);
        awaitToast("您送了1朵花给对方");
        assertTrue(marked("flower", "a", a.id));
        // A second flower is refused with a toast, and the store still counts one.
        click(activity, R.id.songhua);
        awaitToast("已经送花过了");
        assertEquals(1, Server.store.count("flower", "a", a.id));
    }

    @Test
    public void followThenUnfollowTheAuthor() throws Exception {
        ArticleInfoActivity activity = open(article(1));
        click(activity, R.id.follow_pl);
        awaitToast("关注成功");
        assertTrue(marked("follow", "u", author.id));
        click(activity, R.id.follow_pl);
        awaitToast("取消关注");
        assertFalse(marked("follow", "u", author.id));
    }

    @Test
    public void collectedArticleIsListedInTheCollectionTabAndOpensFromThere() throws Exception {
        Store.Article a = article(1, 3);
        click(open(a), R.id.shoucang_pl);
        awaitToast("收藏成功");

        // A new MainActivity loads the collections from the server, so the mark made through the
        // article screen must show up there.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View row = row(collectionTab(main, 1), 0);
        assertEquals(a.title, text(row, R.id.xiu_xiu_item_title));
        assertEquals("正文0", text(row, R.id.xiu_xiu_item_content));
        row.findViewById(R.id.xiu_xiu_item_relativeLayout).performClick();
        // Clicking the row queues an Intent for the article screen, which is built from it here.
        final ArticleInfoActivity again = start(ArticleInfoActivity.class, assertStarted(main, ArticleInfoActivity.class));
        // Waits for the reopened screen's state reply to show the collection before un-collecting.
        idleUntil(() -> again.findViewById(R.id.shoucang_pl).isSelected());
        click(again, R.id.shoucang_pl);
        awaitToast("取消收藏");
        assertFalse(marked("collect", "a", a.id));
    }

    @Test
    public void longPressDeletesACollection() throws Exception {
        Store.Article a = article(1);
        mark("collect", a);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = collectionTab(main, 1);
        // Uses the row the list has laid out, not a freshly bound one, so the long press reaches a
        // view the list holds.
        FriendsTest.longPress(main, shown(list).findViewById(R.id.xiu_xiu_item_relativeLayout));
        // Confirms the delete dialog; the row must leave the list and the store mark must go.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast("删除成功");
        assertEquals(0, wrapped(list).getCount());
        assertFalse(marked("collect", "a", a.id));
    }

    @Test
    public void collectedArticleWithoutAnAuthorIsListed() throws Exception {
        // Author id 0 is this test's case of an article with no author; its row must still list,
        // with an attention count of "0".
        Store.Article a = Server.store.addArticle(0);
        a.title = "标题" + a.id;
        mark("collect", a);
        View row = row(collectionTab(Robolectric.setupActivity(MainActivity.class), 1), 0);
        assertEquals(a.title, text(row, R.id.xiu_xiu_item_title));
        assertEquals("0", text(row, R.id.attention_tv));
        // The same article must also list in CollectActivity.
        row = only(list(Robolectric.setupActivity(CollectActivity.class), R.id.fragment_collect_list_pull_to_list_view));
        assertEquals(a.title, text(row, R.id.xiu_xiu_item_title));
    }

    @Test
    public void collectionTabShowsTheCachedListOfflineAndReloadsOnAPull() throws Exception {
        mark("collect", article(1));
        // A first, online load of the tab, which the offline screen below relies on for its cached
        // row.
        collectionTab(Robolectric.setupActivity(MainActivity.class), 1);
        // Goes offline and keeps the previous network info to restore it later.
        NetworkInfo online = Backend.network(null);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.main_tab_collect);
        shadowOf(Looper.getMainLooper()).idle();
        final ListView list = list(main, R.id.fragment_collect_list_pull_to_list_view);
        // Offline, the tab shows the one cached row and toasts a request to connect.
        assertEquals(1, wrapped(list).getCount());
        assertEquals("请连接网络", ShadowToast.getTextOfLatestToast());

        // This second collection exists only on the server, so the list shows it only after the
        // online pull.
        mark("collect", article(1));
        Backend.network(online);
        Backend.pull(main, R.id.fragment_collect_list_pull_to_list_view, false);
        idleUntil(() -> wrapped(list).getCount() == 2);
        // A reload that fails (the server refuses it) still closes the spinner.
        Backend.pullRefused(main, R.id.fragment_collect_list_pull_to_list_view, false);
    }

    @Test
    public void collectActivityReturnsThePickedArticle() throws Exception {
        // A single image block, whose res/p0.jpg path must be in the row handed back.
        Store.Article a = article(2);
        mark("collect", a);
        CollectActivity activity = Robolectric.setupActivity(CollectActivity.class);
        ListView list = list(activity, R.id.fragment_collect_list_pull_to_list_view);
        only(list);
        // A pull reloads the list; assertTold checks the list was told of the reload so that the
        // click below reaches a current row.
        Backend.pull(activity, R.id.fragment_collect_list_pull_to_list_view, false);
        Backend.assertTold(list);
        only(list).findViewById(R.id.xiu_xiu_item_relativeLayout).performClick();
        // Picking a row finishes the picker with RESULT_OK and the article's id, title and row.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(a.id, result.getIntExtra("id", 0));
        assertEquals(a.title, result.getStringExtra("title"));
        assertTrue(result.getStringExtra("rowsBean").contains("res/p0.jpg"));
    }

    @Test
    public void commentsArePagedFifteenAtATime() throws Exception {
        Store.Article a = article(1);
        // Twenty comments by the author, added in order so "评论19" is the newest.
        for (int i = 0; i < 20; i++) {
            Server.store.addComment(a.id, author.id, "评论" + i);
        }
        CommentShowActivity activity = comments(a);
        final ListView list = list(activity, R.id.activity_comment_pull_to_list_view);
        // The first page holds 15 rows, newest first, so row 0 is "评论19".
        idleUntil(() -> wrapped(list).getCount() == 15);
        assertEquals("评论19", text(row(list, 0), R.id.textView1));
        // Pulling up loads the remaining five, ending with "评论0" at row 19.
        Backend.pull(activity, R.id.activity_comment_pull_to_list_view, true);
        idleUntil(() -> wrapped(list).getCount() == 20);
        assertEquals("评论0", text(row(list, 19), R.id.textView1));
        // A further pull up adds nothing; a pull down reloads back to the first 15.
        Backend.pull(activity, R.id.activity_comment_pull_to_list_view, true);
        Backend.pull(activity, R.id.activity_comment_pull_to_list_view, false);
        Backend.assertTold(list);
        idleUntil(() -> wrapped(list).getCount() == 15);
    }

    @Test
    public void ratedCommentIsPostedAndListed() throws Exception {
        CommentShowActivity activity = comments(article(1));
        // An empty comment is refused with a toast.
        click(activity, R.id.ping_send_bto);
        awaitToast("请输入评论");
        // Tapping the bad rating fills in "差评！" and selects the icon; the posted comment must
        // carry grade -1.
        click(activity, R.id.bad_iv);
        assertEquals("差评！", text(activity, R.id.ping_et));
        assertTrue(activity.findViewById(R.id.bad_iv).isSelected());
        click(activity, R.id.ping_send_bto);
        assertEquals("差评！", text(only(list(activity, R.id.activity_comment_pull_to_list_view)), R.id.textView1));
        // The newest store comment is the one just posted.
        Store.Comment c = Server.store.comments.get(Server.store.comments.size() - 1);
        assertTrue(c.cgrade == -1 && c.uid == me.id);
        // After posting, the input is cleared and the rating icon deselected.
        assertEquals("", ((EditText) activity.findViewById(R.id.ping_et)).getText().toString());
        assertFalse(activity.findViewById(R.id.bad_iv).isSelected());

        // The next comment, with no rating tapped, has the default one.
        Backend.type(activity, R.id.ping_et, "还行");
        click(activity, R.id.ping_send_bto);
        // Waits by identity for a new comment object, since the text alone might match nothing
        // distinct.
        idleUntil(() -> Server.store.comments.get(Server.store.comments.size() - 1) != c);
        // With no rating tapped, the grade sent is 0.
        assertEquals(0, Server.store.comments.get(Server.store.comments.size() - 1).cgrade);
    }

    @Test
    public void commentRowsLikeSendFlowersAndFollow() throws Exception {
        Store.Article a = article(1);
        // The comment is by the author, so following from its row targets the author.
        Store.Comment c = Server.store.addComment(a.id, author.id, "好文");
        ListView list = list(comments(a), R.id.activity_comment_pull_to_list_view);
        // Each counter is read from a freshly bound row, so it reflects the adapter's data after
        // the reply.
        only(list).findViewById(R.id.item_dianzan_ll).performClick();
        awaitToast("点赞成功");
        assertEquals("1", text(only(list), R.id.item_dianzan_tv));
        only(list).findViewById(R.id.item_dianzan_ll).performClick();
        // A second like on the same comment is refused by toast.
        awaitToast("已经点过赞啦");
        only(list).findViewById(R.id.item_songhua_ll).performClick();
        awaitToast("送了一朵花");
        assertEquals("1", text(only(list), R.id.item_songhua_tv));
        only(list).findViewById(R.id.item_guanzhu_ll).performClick();
        awaitToast("关注成功");
        assertEquals("1", text(only(list), R.id.item_guanzu_tv));
        // The flower is recorded on the comment ("c"), the follow on its user ("u").
        assertTrue(marked("follow", "u", author.id) && marked("flower", "c", c.id));
    }

    @Test
    public void videoBlockPlaysUntilTheEnd() throws Exception {
        ArticleInfoActivity article = open(article(3));
        // The play button sits in the video block's row, row 0 here.
        row((ListView) article.findViewById(R.id.article_list_view), 0).findViewById(R.id.play).performClick();
        Intent intent = assertStarted(article, PlayVideoActivity.class);
        // The block's relative path is resolved against the server base before being passed on.
        assertEquals("https://203.0.113.10/jrxc/res/v.mp4", intent.getStringExtra("videoUrl"));
        PlayVideoActivity activity = start(PlayVideoActivity.class, intent);
        VideoView video = (VideoView) activity.findViewById(R.id.video_view);
        assertEquals(intent.getStringExtra("videoUrl"), shadowOf(video).getVideoPath());

        MediaPlayer player = new MediaPlayer();
        // Registers media info for the data source "video" (1000 ms long, no preparation delay) so
        // that prepare succeeds on the shadow player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("video"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        player.setDataSource("video");
        player.prepare();
        // Drives the VideoView's prepared listener by hand; it must start the player and hide the
        // loading spinner.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_pb).getVisibility());
        // Reaching the end must finish the activity.
        shadowOf(video).getOnCompletionListener().onCompletion(player);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageBlockOpensThePhotoPagerAtThatImage() throws Exception {
        // Blocks text, image, text, image: row 3 is the second image.
        ArticleInfoActivity article = open(article(1, 2, 1, 2));
        row((ListView) article.findViewById(R.id.article_list_view), 3).findViewById(R.id.article_image).performClick();
        Intent intent = assertStarted(article, PhotoDialog.class);
        // The Intent carries the list position, 3, yet the pager holds only the two images, so it
        // must open at index 1 and show "2/2".
        assertEquals(3, intent.getIntExtra("position", 0));
        final PhotoDialog activity = start(PhotoDialog.class, intent);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.show_photo);
        idleUntil(() -> pager.getCurrentItem() == 1);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("2/2", text(activity, R.id.photo_activity_tv));
    }

    @Test
    public void debateButtonOpensTheRoomChat() throws Exception {
        Store.Article a = article(1);
        // A debate article: discuss set to 1 with red and blue viewpoints, which the screen shows
        // and whose room the 讨论 button opens.
        a.discuss = 1;
        a.red = "红方观点";
        a.blue = "蓝方观点";
        ArticleInfoActivity article = open(a);
        assertEquals("红方观点", text(article, R.id.red_tv));
        click(article, R.id.enter_taolun_btn);
        Intent intent = assertStarted(article, ChatActivity.class);
        // The room chat is opened with chatType 3, a "room" id built from the article id, and the
        // title as its name.
        assertEquals(3, intent.getIntExtra("chatType", 0));
        assertEquals("room" + a.id, intent.getStringExtra("userId"));
        assertEquals(a.id, intent.getIntExtra("articleId", 0));
        assertEquals(a.title, intent.getStringExtra("userName"));
    }

    @Test
    public void notLoggedInAnswerLeadsToLogin() throws Exception {
        ArticleInfoActivity article = open(article(1));
        synchronized (Server.class) {
            // With the store's sessions gone, the server answers the app's next request as from a
            // user not logged in.
            Server.store.sessions.clear();
        }
        // The like request gets the not-logged-in answer, which must toast and start
        // LoginActivity.
        click(article, R.id.dianzan);
        awaitToast("用户未登陆，请先登陆");
        assertStarted(article, LoginActivity.class);
    }

    @Test
    public void staticHelpersSendTheirCallsAndReportThePreviousAnswer() throws Exception {
        final Store.Article a = article(1);
        Activity activity = open(a);
        // The helpers return the answer held from the previous call, not this one; with none held
        // yet, collect returns false.
        assertFalse(UserOperation.collect(activity, a.id, 1));
        idleUntil(() -> marked("collect", "a", a.id) && UserOperation.res != null);
        // By now the collect reply has been stored in UserOperation.res, so following returns
        // true; the 收藏成功 toast awaited next comes from that collect call.
        assertTrue(UserOperation.following(activity, author.id, 1));
        awaitToast("收藏成功");
        idleUntil(() -> marked("follow", "u", author.id));

        // An ImageView outside any layout is enough for the helpers to set its selected state.
        ImageView icon = new ImageView(activity);
        UserOperation01.sendFlore(activity, icon, a.id, 0);
        idleUntil(() -> marked("flower", "a", a.id) && UserOperation01.res != null);
        // dianzanM returns true, based on the flower answer already held, and selects the icon.
        assertTrue(UserOperation01.dianzanM(activity, icon, a.id, 0, 1));
        assertTrue(icon.isSelected());
        idleUntil(() -> marked("bring", "a", a.id));
    }
}
