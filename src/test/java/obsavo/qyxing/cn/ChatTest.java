/*
 * Drives one-to-one chat between two registered users, stickers and the sound they play, an
 * article's debate room with its red and blue votes, the login redirect for the room, and the
 * collapsible chat header, under Robolectric with a tall screen. setUp points the JVM's HTTP and
 * HTTPS proxies at the stub server and grants coarse location. The static helpers open a chat
 * through the friends tab or an article's 讨论 button, read a chat's messages and type and send. A
 * second user of a pair is reached by logging in again with Backend.login, after which the screens
 * opened act as that user.
 */
package obsavo.qyxing.cn;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.hyphenate.easeui.PlayMusicService;
import com.hyphenate.easeui.activity.MyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import obsavo.qyxing.cn.activity.ArticleInfoActivity;
import obsavo.qyxing.cn.activity.ChatActivity;
import obsavo.qyxing.cn.activity.LoginActivity;
import obsavo.qyxing.cn.activity.MainActivity;
import obsavo.qyxing.cn.activity.NoChatActivity;
import obsavo.qyxing.cn.activity.SettingActivity;
import stubserver.Server;

import static obsavo.qyxing.cn.Backend.assertStarted;
import static obsavo.qyxing.cn.Backend.awaitToast;
import static obsavo.qyxing.cn.Backend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One-to-one chat from a friend row, the debate room of an article with its red/blue votes, and
 * the collapsible chat header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class ChatTest {

    @Before
    public void setUp() {
        // Points the JVM's HTTP and HTTPS proxy settings at the stub server, starting it on first
        // use, before any screen sends a request.
        Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Starts the ChatActivity that this activity has asked for. */
    static ChatActivity chat(Activity from) throws Exception {
        // assertStarted takes the queued Intent, so the chat is built with exactly the extras the
        // caller's screen put in.
        Intent intent = assertStarted(from, ChatActivity.class);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the message list's adapter directly and expects every item to be a String; an item of
     * another type would fail the cast.
     */
    static List<String> messages(ChatActivity chat) {
        ListAdapter adapter = ((ListView) chat.findViewById(R.id.chat_message_list)).getAdapter();
        List<String> l = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            l.add((String) adapter.getItem(i));
        }
        return l;
    }

    static void send(ChatActivity chat, String message) {
        Backend.type(chat, R.id.chat_input, message);
        chat.findViewById(R.id.chat_send).performClick();
    }

    /** Opens the chat with this friend from a group of the friends tab. */
    static ChatActivity chatWith(MainActivity main, int group, String friend) throws Exception {
        // Opens the friends group and waits for the friend's row before clicking it.
        FriendsTest.show(main, group);
        FriendsTest.awaitRow(main, friend).performClick();
        return chat(main);
    }

    @Test
    public void friendsShareTheirConversation() throws Exception {
        String a = Backend.newUser(false), b = Backend.newUser(false);
        // befriend leaves user a logged in and returns a's MainActivity; b is found under the
        // family group.
        ChatActivity chat = chatWith(FriendsTest.befriend(a, b), R.id.friends_btn_my_familys, b);
        // The chat title is the friend's mobile, set once the chat has loaded.
        idleUntil(() -> b.equals(text(chat, R.id.activity_title)));
        // The viewpoint bar belongs to the debate room only and stays hidden in a one-to-one chat.
        assertFalse(chat.findViewById(R.id.view_point_rl).isShown());
        send(chat, "你好");
        assertEquals(Arrays.asList("你好"), messages(chat));
        // recreate rebuilds the activity as a configuration change does; the room container must
        // still hold one fragment, not two.
        ChatActivity turned = Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup().recreate().get();
        assertEquals(1, ((ViewGroup) turned.findViewById(R.id.chat_room_fragment)).getChildCount());

        // Logging in as b switches the app's user; a appears in b's other group.
        Backend.login(b, "secret1");
        ChatActivity other = chatWith(FriendsTest.tab(R.id.main_tab_friends), R.id.friends_btn_mykefu, a);
        send(other, "好久不见");
        // b sees a's message followed by its own.
        assertEquals(Arrays.asList("你好", "好久不见"), messages(other));
        // The delete icon empties the conversation.
        other.findViewById(R.id.delete_iv).performClick();
        assertEquals(0, messages(other).size());
    }

    @Test
    public void stickersAreSentShownByNameAndPlayTheirSound() throws Exception {
        String a = Backend.newUser(false), b = Backend.newUser(false);
        ChatActivity chat = chatWith(FriendsTest.befriend(a, b), R.id.friends_btn_my_familys, b);
        GridView grid = (GridView) chat.findViewById(R.id.chat_emoji_grid);
        // Stickers 3 and 4 are picked in turn; each pick closes the grid and opens MyDialog with
        // that sticker's index.
        for (int which : new int[]{3, 4}) {
            chat.findViewById(R.id.chat_emoji).performClick();
            assertTrue(grid.isShown());
            grid.performItemClick(null, which, which);
            assertFalse(grid.isShown());
            assertEquals(which, assertStarted(chat, MyDialog.class).getIntExtra("which", -1));
        }
        // An empty send follows the stickers; the chat then lists them by name, "[送花]" for 3 and
        // "[生日快乐]" for 4.
        send(chat, "");
        assertEquals(Arrays.asList("[送花]", "[生日快乐]"), messages(chat));

        Backend.login(b, "secret1");
        ChatActivity other = chatWith(FriendsTest.tab(R.id.main_tab_friends), R.id.friends_btn_mykefu, a);
        assertEquals(Arrays.asList("[送花]", "[生日快乐]"), messages(other));
        ((ListView) other.findViewById(R.id.chat_message_list)).performItemClick(null, 1, 1);
        Intent sound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PlayMusicService.class.getName(), sound.getComponent().getClassName());
        assertEquals(4, sound.getIntExtra("which", -1));
    }

    /** Publishes an article with red and blue viewpoints as the logged-in user; returns its id. */
    static int publishDebate() throws Throwable {
        // Posts through xUtils synchronously, as the logged-in user, a body with a viewpoint,
        // discuss set to 1 and red and blue texts.
        RequestParams params = new RequestParams("https://203.0.113.10/jrxc/api/article/publish");
        params.addBodyParameter("body", "{\"title\":\"辩论\",\"pubType\":1,\"isHavePoint\":1,\"discuss\":1,\"red\":\"红方\","
                + "\"blue\":\"蓝方\",\"body\":[{\"type\":1,\"content\":\"正文\"}]}", "application/json");
        x.http().postSync(params, String.class);
        // Takes the newest store article as the one just published.
        return Server.store.articles.get(Server.store.articles.size() - 1).id;
    }

    /** Opens the article as a feed row does (extra rowsBean, the server's row) and clicks 讨论. */
    static ArticleInfoActivity article(int id) throws Throwable {
        // Fetches the row synchronously and passes its "data" object as the rowsBean extra, as a
        // feed row does.
        String row = x.http().getSync(new RequestParams("https://203.0.113.10/jrxc/api/article/articleresult/" + id), String.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleInfoActivity.class)
                .putExtra("rowsBean", JsonParser.parseString(row).getAsJsonObject().get("data").toString());
        ArticleInfoActivity activity = Robolectric.buildActivity(ArticleInfoActivity.class, intent).setup().get();
        // Clicks 讨论 at once, without waiting for the screen's own state reply.
        activity.findViewById(R.id.enter_taolun_btn).performClick();
        return activity;
    }

    @Test
    public void debateRoomCountsOneVotePerUserAndKeepsItsMessages() throws Throwable {
        Backend.newUser(false);
        int id = publishDebate();
        ArticleInfoActivity article = article(id);
        ChatActivity room = chat(article);
        assertTrue(room.findViewById(R.id.view_point_rl).isShown());
        assertEquals("辩论", text(room, R.id.activity_title));
        // The room starts with no red votes and counts the first vote once its reply arrives.
        assertEquals("0", text(room, R.id.rad_tv));
        room.findViewById(R.id.red_btn).performClick();
        idleUntil(() -> "1".equals(text(room, R.id.rad_tv)));
        // Reopening the room from the article must pass the updated red count, 1.
        article.findViewById(R.id.enter_taolun_btn).performClick();
        assertEquals(1, assertStarted(article, ChatActivity.class).getIntExtra("redNum", -1));
        // A second red vote from the same user is refused at once, so the toast is read without
        // waiting.
        room.findViewById(R.id.red_btn).performClick();
        assertEquals("您已经支持红队一票啦", ShadowToast.getTextOfLatestToast());
        send(room, "红方必胜");

        // A company user is registered and logged in; its room shows the first user's vote and
        // message.
        Backend.newUser(true);
        ChatActivity other = chat(article(id));
        assertEquals("1", text(other, R.id.rad_tv));
        assertEquals(Arrays.asList("红方必胜"), messages(other));
        // The blue vote raises only the blue count; red stays at 1.
        other.findViewById(R.id.blue_btn).performClick();
        idleUntil(() -> "1".equals(text(other, R.id.blue_tv)));
        assertEquals("1", text(other, R.id.rad_tv));
    }

    @Test
    public void debateRoomAsksToLogIn() throws Throwable {
        // No user logs in within this test, so opening the room toasts 请登陆, starts LoginActivity
        // and finishes the article screen.
        ArticleInfoActivity activity = article(1);
        awaitToast("请登陆");
        assertStarted(activity, LoginActivity.class);
        assertTrue(activity.isFinishing());
    }

    /** At hdpi 205dp is no whole number of pixels. */
    @Test
    @Config(qualifiers = "+hdpi")
    public void chatHeaderCollapsesAndExpands() throws Exception {
        NoChatActivity activity = Robolectric.setupActivity(NoChatActivity.class);
        // Lets the screen's posted work and animations settle before the header is toggled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("聊天", text(activity, R.id.main_activity_title));
        View head = activity.findViewById(R.id.chat_head_ll), below = activity.findViewById(R.id.title_main_head02);
        // The first tap hides the header and shows the bar below it; the second reverses both.
        activity.findViewById(R.id.main_show_head).performClick();
        assertEquals(View.INVISIBLE, head.getVisibility());
        assertEquals(View.VISIBLE, below.getVisibility());
        // Waits between taps so that the first toggle's animation has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        activity.findViewById(R.id.main_show_head).performClick();
        assertEquals(View.VISIBLE, head.getVisibility());
        assertEquals(View.INVISIBLE, below.getVisibility());
        // The settings icon in the header opens SettingActivity.
        activity.findViewById(R.id.main_setting_iv).performClick();
        assertStarted(activity, SettingActivity.class);
    }
}
