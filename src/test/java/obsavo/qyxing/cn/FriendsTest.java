/*
 * Robolectric tests that drive the friends and rankings tabs, the around and search screens, and
 * the add, accept, refuse and delete flows against the stub server. The static helpers form a
 * shared vocabulary: tab and show open a list and wait through awaitList, while find, row and
 * awaitRow locate a user's row by its shown text. ask, requests and befriend chain long presses,
 * dialogs and toasts into whole friendship steps. Tests switch the logged-in user with
 * Backend.login, so each list reflects whoever logged in last. Most waits poll with idleUntil
 * until the server's answer reaches the views.
 */
package obsavo.qyxing.cn;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.cookie.DbCookieStore;

import java.lang.reflect.Field;
import java.time.Duration;

import obsavo.qyxing.cn.activity.AroundFriendsActivty;
import obsavo.qyxing.cn.activity.CompanyActivity;
import obsavo.qyxing.cn.activity.CycleRunActivity;
import obsavo.qyxing.cn.activity.LoginActivity;
import obsavo.qyxing.cn.activity.MainActivity;
import obsavo.qyxing.cn.activity.SearchFriendActivity;
import obsavo.qyxing.cn.fragment.FriendsFragment;
import obsavo.qyxing.cn.fragment.RankingListFragment;
import obsavo.qyxing.cn.helper.RankingData;
import obsavo.qyxing.cn.myApplication.DemoApplication;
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
 * The friends tab (requests, groups, deletion, search, recommendations) and the rankings tab.
 * A tall screen lets the lists lay out all their rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class FriendsTest {

    @Before
    public void setUp() {
        Backend.start();
        // The home tab asks for it, and a request would queue a started Intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The main screen on the tab with this radio id, once its list has its answer. */
    static MainActivity tab(int id) throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((RadioButton) main.findViewById(id)).setChecked(true);
        awaitList(main);
        return main;
    }

    /**
     * Waits until the shown friends or ranking list has its answer: the tab sets its paging cursor
     * to 0 when it asks and to the server's lastId (-1: no more rows) when the answer comes.
     */
    static void awaitList(MainActivity main) throws Exception {
        // Idling first lets the tab send its request, so the cursor reads 0 when the wait starts
        // rather than holding an older value.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && (f instanceof FriendsFragment || f instanceof RankingListFragment)) {
                // lastId is read by reflection from the fragment's own class; a fragment without
                // that field throws NoSuchFieldException.
                Field cursor = f.getClass().getDeclaredField("lastId");
                cursor.setAccessible(true);
                // Polls until the cursor leaves 0, for example -1 when the server reports no more
                // rows. A visible fragment of any other type is not waited for.
                idleUntil(() -> cursor.getInt(f) != 0);
            }
        }
        // Advances the main looper clock by 50 ms, so messages posted with a short delay after the
        // answer also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Clicks a group or list button of the tab and waits for the list. */
    static void show(MainActivity main, int id) throws Exception {
        main.findViewById(id).performClick();
        awaitList(main);
    }

    /** The shown TextView with this text, or with row, its row (item_relative_layout); or null. */
    static View find(View root, String text, boolean row) {
        // Depth-first search in child order, so the first match in layout order wins. Only
        // TextViews that are shown and whose text is exactly equal count as matches.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            // Climbs parents until it reaches an item_relative_layout. If the root is reached
            // without one, v becomes null and the search goes on, so a matching text outside any
            // row is ignored when row is true.
            while (row && v != null && v.getId() != R.id.item_relative_layout) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            if (v != null) {
                return v;
            }
        }
        // The loop guard doubles as the type check, since a view that is not a ViewGroup has no
        // children to visit.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text, row);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View row(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text, true);
    }

    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text, false) != null;
    }

    static View awaitRow(Activity activity, String text) throws Exception {
        // The row is looked up again after the wait, because idleUntil's condition only returns a
        // boolean.
        idleUntil(() -> row(activity, text) != null);
        return row(activity, text);
    }

    /** Holds a finger on the view for a long press, then lifts it: no screen opens. */
    static void longPress(Activity activity, View v) {
        // Each call pops one started intent, and the loop ends when the queue is empty.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // Screens started before the press are not its doing.
        }
        // Down and up land at (1, 1) with times 0. The one second of looper time between them
        // exceeds the long-press timeout, so the press counts as long rather than as a click.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Long-presses the row of this user, picks the named group in the add-friend dialog and confirms. */
    static void ask(Activity activity, String mobile, String group) throws Exception {
        longPress(activity, awaitRow(activity, mobile));
        // The long press is expected to have opened the add-friend dialog as the latest
        // AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListAdapter groups = dialog.getListView().getAdapter();
        int i = 0;
        // The search has no bound, so the group name must be among the dialog's items; each item
        // is compared with equals.
        while (!group.equals(groups.getItem(i))) {
            i++;
        }
        // Selects the group first, then confirms with the positive button.
        shadowOf(dialog).clickOnItem(i);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The request list (请求添加) of the logged-in user. */
    static MainActivity requests() throws Exception {
        MainActivity main = tab(R.id.main_tab_friends);
        // The request list sits behind the business-friends button of the friends tab.
        show(main, R.id.friends_btn_business_friends);
        return main;
    }

    /** Waits until the list, reloaded after a change, shows the empty row and not this user. */
    static void awaitEmpty(MainActivity main, String gone) throws Exception {
        // Both parts must hold at once, so a reload that still lists the user, or has not yet
        // shown the empty row, keeps polling.
        idleUntil(() -> row(main, gone) == null && shows(main, "暂无好友"));
    }

    /**
     * b (logged in) asks a from the recommended list into b's last group, 我的客服; a logs in and
     * accepts into a's 我的家人. Returns a's friends tab.
     */
    static MainActivity befriend(String a, String b) throws Exception {
        // A fresh around screen lists the users recommended to the logged-in b. The toast confirms
        // that the server took the request.
        ask(Robolectric.setupActivity(AroundFriendsActivty.class), a, "我的客服");
        awaitToast("好友请求已发送");
        Backend.login(a, "secret1");
        MainActivity main = requests();
        // requests has already waited for the list, so b's row is read without awaiting it.
        row(main, b).findViewById(R.id.ensure_btn).performClick();
        // Item 1 of the accept dialog is clicked and no button is pressed; the success toast
        // follows the item click.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        awaitToast("添加好友成功");
        // The accepted request leaves the request list, which then shows only the empty row.
        awaitEmpty(main, b);
        return main;
    }

    @Test
    public void requestAcceptedIntoGroupsThenDeleted() throws Exception {
        // a ends up in b's 我的客服 group and b in a's 我的家人, so each side is checked in its own group
        // list.
        String a = Backend.newUser(false), b = Backend.newUser(true);
        MainActivity main = befriend(a, b);
        show(main, R.id.friends_btn_my_familys);
        awaitRow(main, b);

        Backend.login(b, "secret1");
        MainActivity other = tab(R.id.main_tab_friends);
        show(other, R.id.friends_btn_mykefu);
        // On an existing friend the long press opens a confirmation dialog, and its positive
        // button deletes.
        longPress(other, row(other, a));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("删除成功");
        awaitEmpty(other, a);
        Backend.login(a, "secret1");
        // Back as a, the family list no longer holds b, so the deletion removed the friendship on
        // both sides.
        show(main, R.id.friends_btn_my_familys);
        assertTrue(shows(main, "暂无好友"));
        assertNull(row(main, b));
    }

    @Test
    public void requestRefusedAndNotAskedTwice() throws Exception {
        String a = Backend.newUser(false), b = Backend.newUser(false);
        AroundFriendsActivty around = Robolectric.setupActivity(AroundFriendsActivty.class);
        ask(around, a, "圈中好友");
        awaitToast("好友请求已发送");
        // A second ask from the same screen is answered with the already-sent toast rather than a
        // new request.
        ask(around, a, "圈中好友");
        awaitToast("已发送过好友请求");

        Backend.login(a, "secret1");
        MainActivity main = requests();
        // Refusing also removes the request from the list.
        row(main, b).findViewById(R.id.refuse_btn).performClick();
        awaitToast("拒绝成功");
        awaitEmpty(main, b);
    }

    @Test
    public void searchAndRecommendationsFollowFriendship() throws Exception {
        String a = Backend.newUser(false), b = Backend.newUser(false);
        befriend(a, b);
        SearchFriendActivity search = Robolectric.setupActivity(SearchFriendActivity.class);
        // An empty search box shows the prompt toast.
        search.findViewById(R.id.search_btn).performClick();
        assertEquals(search.getString(R.string.qingshuruyaosousuodeneirong), ShadowToast.getTextOfLatestToast());
        Backend.type(search, R.id.search_edit_text, b);
        search.findViewById(R.id.search_btn).performClick();
        awaitRow(search, b);
        // Repeating the search empties the list at once and refills it with the one match, so a
        // new search replaces the rows rather than appending to them.
        search.findViewById(R.id.search_btn).performClick();
        ListAdapter found = Backend.wrapped(((PullToRefreshListView) search.findViewById(R.id.activity_search_pull_to_list_view)).getRefreshableView());
        assertEquals(0, found.getCount());
        idleUntil(() -> found.getCount() == 1);

        // c is created after the friendship. a sees c recommended both at first and after a pull,
        // but never b, already a friend, nor a itself.
        String c = Backend.newUser(true);
        Backend.login(a, "secret1");
        AroundFriendsActivty around = Robolectric.setupActivity(AroundFriendsActivty.class);
        awaitRow(around, c);
        PullToRefreshListView list = Backend.pull(around, R.id.activity_around_pull_to_list_view, false);
        Backend.assertTold(list.getRefreshableView());
        awaitRow(around, c);
        assertNull(row(around, b));
        assertNull(row(around, a));
    }

    @Test
    public void rowsShowTheirOwnZeroCounts() throws Exception {
        String a = Backend.newUser(false), b = Backend.newUser(false);
        // The mark ties a's id to b's id; the test expects b's like count to read 1 wherever b's
        // row appears.
        Server.store.marks.add(new Store.Mark(Server.store.byMobile(a).id, "bring", "u", Server.store.byMobile(b).id));
        MainActivity main = befriend(a, b);
        String c = Backend.newUser(false);
        AroundFriendsActivty around = Robolectric.setupActivity(AroundFriendsActivty.class);
        awaitRow(around, b);
        assertEquals("1", inRow(around, b, R.id.dianzan_tv));
        ask(around, a, "圈中好友");
        awaitToast("好友请求已发送");
        // Yields an eleven-digit number: 10000000 plus up to 89999998 gives an eight-digit tail
        // from 10000000 to 99999998 after the 139 prefix.
        String d = "139" + (10000000 + (int) (Math.random() * 89999999));
        Backend.register(d, "secret1", false);
        Backend.pull(around, R.id.activity_around_pull_to_list_view, false);
        awaitRow(around, d);
        // The new user's row must show 0, not a count left over from another row.
        assertEquals("0", inRow(around, d, R.id.dianzan_tv));

        Backend.login(a, "secret1");
        show(main, R.id.friends_btn_my_familys);
        awaitRow(main, b);
        assertEquals("1", inRow(main, b, R.id.dianzan_tv));
        // c's row in a's request list must read 0, while b's family row reads 1.
        show(main, R.id.friends_btn_business_friends);
        awaitRow(main, c);
        assertEquals("0", inRow(main, c, R.id.dianzan_tv));
    }

    @Test
    public void searchSendsTheTextAndTheSexFilterAndEndsEveryPull() throws Throwable {
        // A random word keeps users from earlier tests out of the results. The two nicknames share
        // it and differ in sex, 1 and 2.
        String word = "搜" + (int) (Math.random() * 1000000);
        Backend.newUser(false);
        ProfileTest.call("/user/update", "{\"nickname\":\"" + word + "甲\",\"sex\":1}");
        Backend.newUser(false);
        ProfileTest.call("/user/update", "{\"nickname\":\"" + word + "乙\",\"sex\":2}");
        SearchFriendActivity search = Robolectric.setupActivity(SearchFriendActivity.class);
        ListAdapter found = Backend.wrapped(((PullToRefreshListView) search.findViewById(R.id.activity_search_pull_to_list_view)).getRefreshableView());
        Backend.type(search, R.id.search_edit_text, word);
        search.findViewById(R.id.search_btn).performClick();
        idleUntil(() -> found.getCount() == 2);
        CheckBox woman = (CheckBox) search.findViewById(R.id.woman_c);
        // With the woman box checked only the sex-2 user, 乙, remains; unchecking the box restores
        // both.
        woman.setChecked(true);
        search.findViewById(R.id.search_btn).performClick();
        idleUntil(() -> found.getCount() == 1);
        awaitRow(search, word + "乙");
        woman.setChecked(false);
        search.findViewById(R.id.search_btn).performClick();
        idleUntil(() -> found.getCount() == 2);

        PullToRefreshListView list = (PullToRefreshListView) search.findViewById(R.id.activity_search_pull_to_list_view);
        // A refused pull must show the busy toast. A pull with empty text must still end the
        // refresh, so isRefreshing is false.
        Backend.pullRefused(search, R.id.activity_search_pull_to_list_view, false);
        assertEquals("网络繁忙，请等一等", ShadowToast.getTextOfLatestToast());
        Backend.type(search, R.id.search_edit_text, "");
        Backend.pull(search, R.id.activity_search_pull_to_list_view, true);
        assertFalse(list.isRefreshing());
    }

    /** The text of a TextView in the row of this user. */
    static String inRow(Activity activity, String user, int id) {
        View row = row(activity, user);
        // Returns null when the user has no row; the id must name a TextView inside that row.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void friendsRankingFollowsLikes() throws Exception {
        String a = Backend.newUser(false), b = Backend.newUser(false);
        befriend(a, b);
        MainActivity main = tab(R.id.main_tab_ranking);
        show(main, R.id.ranking_friend);
        show(main, R.id.ranking_list_renqi_btn);
        // Before the like, b is second on the popularity list. After it, b moves to 1 with one
        // like, a drops to 2, and the header shows 2, matching a's place.
        assertEquals("2", inRow(main, b, R.id.rinking_tv));
        ask(main, b, "圈中好友");
        // Asking an existing friend is answered with the already-friends toast.
        awaitToast("已经是好友了");
        row(main, b).performClick();
        // Clicking the row starts CompanyActivity, and that same intent builds the screen, so its
        // like button acts on b.
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(CompanyActivity.class.getName(), profile.getComponent().getClassName());
        Robolectric.buildActivity(CompanyActivity.class, profile).setup().get().findViewById(R.id.dianzan).performClick();
        awaitToast("点赞成功");

        // The list must be reloaded before the new ranks can appear.
        show(main, R.id.ranking_list_renqi_btn);
        idleUntil(() -> "1".equals(inRow(main, b, R.id.rinking_tv)));
        assertEquals("1", inRow(main, b, R.id.dianzan_tv));
        assertEquals("2", inRow(main, a, R.id.rinking_tv));
        assertEquals("2", ((TextView) main.findViewById(R.id.main_rinking_tv)).getText().toString());

        TextView label = (TextView) main.findViewById(R.id.ranking_list_text_view);
        View rongyu = main.findViewById(R.id.ranking_list_rongyu_btn), fuhao = main.findViewById(R.id.ranking_list_fuhao_btn);
        // Each board button sets the label and leaves itself as the only one of the two selected.
        show(main, R.id.ranking_list_rongyu_btn);
        assertEquals("荣誉榜", label.getText().toString());
        assertTrue(rongyu.isSelected() && !fuhao.isSelected());
        show(main, R.id.ranking_list_fuhao_btn);
        assertEquals("富豪榜", label.getText().toString());
        assertTrue(fuhao.isSelected() && !rongyu.isSelected());
    }

    @Test
    public void tabsStartedOfflineReloadOnAPull() throws Exception {
        Backend.newUser(false);
        // No ranking cached either, so each tab's cursor moves only with the pull's answer.
        DemoApplication.getInstance().dbManager.delete(RankingData.class);
        for (int tab : new int[]{R.id.main_tab_friends, R.id.main_tab_ranking}) {
            // network(null) takes the device offline and returns the previous state, which is
            // restored before the pull.
            NetworkInfo online = Backend.network(null);
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            ((RadioButton) main.findViewById(tab)).setChecked(true);
            shadowOf(Looper.getMainLooper()).idle();
            // Opening a tab offline only shows a toast; the list waits for the pull after the
            // network is back.
            assertEquals("请连接网络", ShadowToast.getTextOfLatestToast());
            Backend.network(online);
            Backend.pull(main, tab == R.id.main_tab_friends ? R.id.fragment_friends_pull_to_list_view : R.id.fragment_ranking_list_pull_to_list_view, false);
            awaitList(main);
        }
    }

    @Test
    public void answerArrivingAfterTheScreenIsLeftIsShown() throws Exception {
        String a = Backend.newUser(false), b = Backend.newUser(false);
        ask(Robolectric.setupActivity(AroundFriendsActivty.class), a, "圈中好友");
        awaitToast("好友请求已发送");
        Backend.login(a, "secret1");
        // The controller is kept so the screen can be paused, stopped and destroyed by hand.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((RadioButton) main.findViewById(R.id.main_tab_friends)).setChecked(true);
        awaitList(main);
        show(main, R.id.friends_btn_business_friends);
        View refuse = awaitRow(main, b).findViewById(R.id.refuse_btn);
        // The server answers only once the screen is gone.
        synchronized (Server.class) {
            refuse.performClick();
            controller.pause().stop().destroy();
        }
        awaitToast("拒绝成功");
    }

    @Test
    public void emptyListsAndNoLogin() throws Exception {
        Backend.newUser(false);
        MainActivity main = tab(R.id.main_tab_friends);
        // A new user with no friends sees the empty row on the friends tab.
        assertTrue(shows(main, "暂无好友"));
        main.findViewById(R.id.cycle_run).performClick();
        CycleRunActivity run = Robolectric.buildActivity(CycleRunActivity.class, assertStarted(main, CycleRunActivity.class)).setup().get();
        run.findViewById(R.id.pay_activity_back_btn).performClick();
        assertTrue(run.isFinishing());
        SearchFriendActivity search = Robolectric.setupActivity(SearchFriendActivity.class);
        Backend.type(search, R.id.search_edit_text, "好友");
        search.findViewById(R.id.search_btn).performClick();
        // A search with no match shows the empty view.
        idleUntil(() -> search.findViewById(R.id.empty).isShown());

        // With no cookies left, each tab starts LoginActivity instead of loading its list.
        DbCookieStore.INSTANCE.removeAll();
        for (int tab : new int[]{R.id.main_tab_friends, R.id.main_tab_ranking}) {
            main = Robolectric.setupActivity(MainActivity.class);
            ((RadioButton) main.findViewById(tab)).setChecked(true);
            assertStarted(main, LoginActivity.class);
        }
    }
}
