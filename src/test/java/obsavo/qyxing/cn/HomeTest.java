/*
 * Drives the home tab of MainActivity, plus its dialogs and search screens, under Robolectric
 * against the stub server. Tests seed the server's store through HTTP calls (user, publish) and
 * sometimes edit it directly while holding the Server lock. Each test seeds data, then opens
 * MainActivity through main(), which waits until the banner pager has an adapter and the feed has
 * rows. Every activity opened through open() is recorded in started, and tearDown pauses, stops
 * and destroys those activities and clears the location properties. Helpers build rows with
 * getView on the wrapped adapters and read titles and names from those rows.
 */
package obsavo.qyxing.cn;

import android.app.Activity;
import android.content.Intent;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import obsavo.qyxing.cn.activity.AddressDialog;
import obsavo.qyxing.cn.activity.ArticleInfoActivity;
import obsavo.qyxing.cn.activity.IndustryDialog;
import obsavo.qyxing.cn.activity.MainActivity;
import obsavo.qyxing.cn.activity.PositionDialog;
import obsavo.qyxing.cn.activity.PositionDialog01;
import obsavo.qyxing.cn.activity.PositionDialog02;
import obsavo.qyxing.cn.activity.RecommendCompanyDialog;
import obsavo.qyxing.cn.activity.RecommendFriendsDialog;
import obsavo.qyxing.cn.activity.SearchActivity;
import obsavo.qyxing.cn.activity.SearchActivity01;
import obsavo.qyxing.cn.activity.SetTitleActivity;
import obsavo.qyxing.cn.activity.SexDialog;
import obsavo.qyxing.cn.activity.TestActivity01;
import obsavo.qyxing.cn.adapter.HomePullToRefreshAdapter;
import obsavo.qyxing.cn.fragment.HomeMainFragment;
import obsavo.qyxing.cn.fragment.WodoFragment;
import obsavo.qyxing.cn.helper.Title;
import obsavo.qyxing.cn.modle.EventModel;
import obsavo.qyxing.cn.myApplication.DemoApplication;
import obsavo.qyxing.cn.userDefinedView.MyPullToRefreshListView;
import obsavo.qyxing.cn.userDefinedView.WheelView01;
import stubserver.Server;
import stubserver.Store;

import static obsavo.qyxing.cn.Backend.assertStarted;
import static obsavo.qyxing.cn.Backend.idleUntil;
import static obsavo.qyxing.cn.Backend.wrapped;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 首页 tab of MainActivity against the stub server: categories, banner, feed, recommendations and
 * their filters, nearby, tab order, search, the notice ticker and the offline start.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        Backend.start();
        // The permission is granted before any activity is built; the nearby and locating tests
        // run with it in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            // Runs each activity down to destroy. leavingTheMainScreenStopsLocating depends on
            // this to see its location clients stopped.
            c.pause().stop().destroy();
        }
        // Only nearbyListsTheClosestArticlesFirst sets these properties; clearing them keeps later
        // tests from inheriting that position.
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
    }

    @Test
    public void categoriesLoadAndAPickReloadsTheFeed() throws Throwable {
        Backend.newUser(false);
        // tag adds a random suffix, so titles stay distinct even though tests share one store.
        String company = tag("公司招聘"), person = tag("个人求职");
        // Both posts use pubType 1 under different cids. Drawer row 4 shows both of them, and the
        // first second-level entry shows only the company post.
        publish(company, 1701, 1, 0, 0);
        publish(person, 1702, 1, 0, 0);
        MainActivity a = main();
        final ListView drawer = (ListView) a.findViewById(R.id.sliding_menu_list_view);
        // The drawer lists 14 categories. Row 0 starts selected, and its name heads the page.
        idleUntil(() -> drawer.getAdapter().getCount() == 14);
        assertEquals("今日推荐秀", text(a, R.id.first_title_tv));
        assertTrue(row(drawer, 0).isSelected());

        a.findViewById(R.id.open_drawer).performClick();
        assertTrue(a.findViewById(R.id.pull_to_list_view_rl).isShown());
        // With the drawer open, back closes the drawer instead of finishing the activity.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertFalse(a.findViewById(R.id.pull_to_list_view_rl).isShown());

        a.findViewById(R.id.open_drawer).performClick();
        // Picking drawer row 4 retitles the page, closes the drawer and loads both posts.
        row(drawer, 4).performClick();
        idleUntil(() -> titles(list(a)).contains(company) && titles(list(a)).contains(person));
        assertEquals("招聘求职类", text(a, R.id.first_title_tv));
        assertFalse(a.findViewById(R.id.pull_to_list_view_rl).isShown());

        GridView second = (GridView) a.findViewById(R.id.home_fragment_grid_view01);
        // The top category fills the second-level grid with two entries. Clicking entry 0 narrows
        // the feed so that the person post drops out.
        assertEquals(2, second.getAdapter().getCount());
        row(second, 0).performClick();
        idleUntil(() -> titles(list(a)).contains(company) && !titles(list(a)).contains(person));
    }

    @Test
    public void bannerShowsTheSlidesAndATapOpensTheLink() throws Throwable {
        Backend.newUser(false);
        MainActivity a = main();
        ViewPager vp = (ViewPager) a.findViewById(R.id.home_head_viewPager);
        assertEquals(4, vp.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.lun_bo_tiao_03).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lun_bo_tiao_04).getVisibility());
        // tap sends a down and an up at the same point. On the first slide it starts nothing;
        // after moving to slide index 2, it starts an ACTION_VIEW intent with the link.
        tap(vp);
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        vp.setCurrentItem(2, false);
        tap(vp);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.example.com/", intent.getDataString());
    }

    @Test
    public void feedPagesAndStopsAtTheEnd() throws Throwable {
        Backend.newUser(false);
        // Sixteen posts exceed one page, and the first page is expected to hold 15.
        for (int i = 0; i < 16; i++) {
            publish(tag("作品" + i), 9301, 1, 0, 0);
        }
        MainActivity a = main();
        // Drawer row 12 is the category these cid 9301 posts appear under.
        pick(a, 12);
        idleUntil(() -> titles(list(a)).size() == 15);
        // count(93) also counts matching posts left by earlier tests, so paging is expected to
        // stop at exactly that total, not at 16.
        final int total = count(93);
        // In this test, true asks for the next page and false refreshes from the top.
        Backend.pull(a, R.id.pull_to_list_view, true);
        idleUntil(() -> titles(list(a)).size() == total);

        String last = tag("最新作品");
        publish(last, 9301, 1, 0, 0);
        // Once everything is loaded, another page request adds nothing, not even the post
        // published since. settle gives that answer time to land before the size is checked.
        Backend.pull(a, R.id.pull_to_list_view, true);
        settle();
        assertEquals(total, titles(list(a)).size());
        assertFalse(titles(list(a)).contains(last));

        // A refresh starts over: one page of 15 rows, with the newest post first.
        Backend.pull(a, R.id.pull_to_list_view, false);
        idleUntil(() -> titles(list(a)).size() == 15 && titles(list(a)).get(0).equals(last));
    }

    @Test
    public void aCategoryWithoutArticlesShowsTheEmptyRow() throws Throwable {
        Backend.newUser(false);
        MainActivity a = main();
        pick(a, 11);
        // The category at row 11 has no articles. The feed shows one non-article row, which titles
        // skips, and the loadingOver toast appears.
        idleUntil(() -> feed(a).getCount() == 1);
        assertTrue(titles(list(a)).isEmpty());
        assertEquals(a.getString(R.string.loadingOver), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recommendationsShowAndMorePages() throws Throwable {
        List<String> people = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Each new user is inserted at index 0, so people runs newest first. The grids are
            // expected to list users in that order.
            people.add(0, user(1, null));
            // publish runs as the user who last logged in, so each of the four users posts one
            // product.
            publish(tag("产品"), 7701, 1, 0, 0);
        }
        String company = user(2, null);
        Backend.newUser(false);
        MainActivity a = main();
        // Feed rows 0, 1 and 2 hold the friends, companies and products grids; the friends and
        // products grids each show three names.
        idleUntil(() -> names(a, 0, R.id.friends_grid_view).size() == 3 && names(a, 2, R.id.product_grid_view).size() == 3);
        assertEquals(people.subList(0, 3), names(a, 0, R.id.friends_grid_view));
        assertEquals(people.subList(0, 3), names(a, 2, R.id.product_grid_view));
        assertEquals(company, names(a, 1, R.id.ad_grid_view).get(0));

        // The more button of the friends row loads the next page. On that page the oldest of the
        // four users, people.get(3), comes first.
        row(feed(a), 0, list(a)).findViewById(R.id.recommend_friends_btn).performClick();
        idleUntil(() -> names(a, 0, R.id.friends_grid_view).indexOf(people.get(3)) == 0);
        row(feed(a), 2, list(a)).findViewById(R.id.recommend_product_btn).performClick();
        idleUntil(() -> names(a, 2, R.id.product_grid_view).indexOf(people.get(3)) == 0);

        // Asks for more companies at most 50 times, stopping once the 没有啦 toast shows. Each round
        // waits until either that toast appears or the first name changes.
        for (int i = 0; i < 50 && !"没有啦".equals(ShadowToast.getTextOfLatestToast()); i++) {
            final String first = names(a, 1, R.id.ad_grid_view).get(0);
            row(feed(a), 1, list(a)).findViewById(R.id.recommend_ad_btn).performClick();
            idleUntil(() -> "没有啦".equals(ShadowToast.getTextOfLatestToast()) || !names(a, 1, R.id.ad_grid_view).get(0).equals(first));
        }
        assertEquals("没有啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filtersReloadTheRecommendations() throws Throwable {
        // Each profile sets a single field, so each filter can bring exactly one of these users to
        // the front. The field name industey is used as the server expects it.
        String man = user(1, "{\"sex\":1}"), hebei = user(1, "{\"address\":2}");
        String medical = user(2, "{\"industey\":3}"), tianjin = user(2, "{\"address\":1}"), company = user(2, null);
        Backend.newUser(false);
        MainActivity a = main();
        idleUntil(() -> names(a, 0, R.id.friends_grid_view).size() == 3 && names(a, 1, R.id.ad_grid_view).size() > 0);
        // Unfiltered, each row starts with its newest user of the matching role: hebei among role
        // 1 and company among role 2.
        assertEquals(hebei, names(a, 0, R.id.friends_grid_view).get(0));
        assertEquals(company, names(a, 1, R.id.ad_grid_view).get(0));

        // menu() touches the row's settings icon, then opens the dialog that touch started.
        Activity menu = menu(a, 0, R.id.friends_recommend_user_setting, RecommendFriendsDialog.class);
        menu.findViewById(R.id.text_age_selector).performClick();
        open(SexDialog.class, assertStarted(menu, SexDialog.class)).findViewById(R.id.man_iv).performClick();
        idleUntil(() -> names(a, 0, R.id.friends_grid_view).indexOf(man) == 0);

        menu = menu(a, 0, R.id.friends_recommend_user_setting, RecommendFriendsDialog.class);
        menu.findViewById(R.id.text_position_selector).performClick();
        Activity position = open(PositionDialog01.class, assertStarted(menu, PositionDialog01.class));
        // Moves the province wheel to index 2 and confirms; the friends row then starts with
        // hebei, whose profile holds address 2.
        scroll(position, R.id.position_wheelview_01, 2);
        position.findViewById(R.id.position_dialog_ensure_btn).performClick();
        idleUntil(() -> names(a, 0, R.id.friends_grid_view).indexOf(hebei) == 0);

        menu = menu(a, 1, R.id.recommend_user_setting, RecommendCompanyDialog.class);
        menu.findViewById(R.id.text_position_selector).performClick();
        Activity industry = open(IndustryDialog.class, assertStarted(menu, IndustryDialog.class));
        // Industry wheel index 3 brings the user whose profile holds industey 3 to the front.
        scroll(industry, R.id.wheelview_01, 3);
        industry.findViewById(R.id.age_dialog_ensure_btn).performClick();
        idleUntil(() -> names(a, 1, R.id.ad_grid_view).indexOf(medical) == 0);

        menu = menu(a, 1, R.id.recommend_user_setting, RecommendCompanyDialog.class);
        menu.findViewById(R.id.text_sex_selector).performClick();
        // Confirming the address dialog without scrolling keeps its first item, which brings
        // tianjin (address 1) to the front.
        open(AddressDialog.class, assertStarted(menu, AddressDialog.class)).findViewById(R.id.age_dialog_ensure_btn).performClick();
        idleUntil(() -> names(a, 1, R.id.ad_grid_view).indexOf(tianjin) == 0);

        // A refresh drops the company filters and puts the unfiltered newest company first again.
        Backend.pull(a, R.id.pull_to_list_view, false);
        idleUntil(() -> names(a, 1, R.id.ad_grid_view).indexOf(company) == 0);
    }

    @Test
    public void nearbyListsTheClosestArticlesFirst() throws Throwable {
        // The device is placed exactly at the near post's coordinates, so distance alone decides
        // the order.
        System.setProperty("location.latitude", "-41.3");
        System.setProperty("location.longitude", "174.8");
        Backend.newUser(false);
        String near = tag("近处"), far = tag("远处");
        publish(far, 9401, 1, -41.0, 174.0);
        publish(near, 9401, 1, -41.3, 174.8);
        MainActivity a = main();
        // The around tab lists the closer post first, and the selection moves from the first tab
        // to this one.
        a.findViewById(R.id.around_tv).performClick();
        idleUntil(() -> titles(list(a)).size() > 1);
        assertEquals(Arrays.asList(near, far), titles(list(a)).subList(0, 2));
        assertTrue(a.findViewById(R.id.around_tv).isSelected());
        assertFalse(a.findViewById(R.id.first_title_tv).isSelected());

        // Going back to the first tab restores the HomePullToRefreshAdapter feed.
        a.findViewById(R.id.first_title_tv).performClick();
        assertTrue(feed(a) instanceof HomePullToRefreshAdapter);
        assertFalse(a.findViewById(R.id.around_tv).isSelected());
    }

    @Test
    public void reorderedTabsReachTheDrawerAndResetRestoresThem() throws Throwable {
        Backend.newUser(false);
        String today = tag("今日");
        publish(today, 1, 1, 0, 0);
        MainActivity a = main();
        ListView drawer = (ListView) a.findViewById(R.id.sliding_menu_list_view);
        a.findViewById(R.id.home_fragment_setting).performClick();
        SetTitleActivity s = open(SetTitleActivity.class, assertStarted(a, SetTitleActivity.class));
        ListView rows = (ListView) s.findViewById(R.id.set_title_pull_to_list_view);
        assertEquals(14, rows.getAdapter().getCount());
        // Row 0 can neither be moved nor deleted; both attempts only show a toast.
        row(rows, 0).findViewById(R.id.top).performClick();
        assertEquals("不能更改第一项", ShadowToast.getTextOfLatestToast());
        row(rows, 0).findViewById(R.id.bt).performClick();
        assertEquals("不能删除第一项", ShadowToast.getTextOfLatestToast());
        // Moves row 13 up and deletes row 2. Confirming closes the editor, and the drawer then
        // holds 13 rows in the new order.
        row(rows, 13).findViewById(R.id.top).performClick();
        row(rows, 2).findViewById(R.id.bt).performClick();
        s.findViewById(R.id.range_activity_ensure).performClick();
        assertTrue(s.isFinishing());
        assertEquals(13, drawer.getAdapter().getCount());
        assertEquals("个人空间秀", text(row(drawer, 1)));
        assertEquals("寻求合作秀", text(row(drawer, 2)));
        idleUntil(() -> titles(list(a)).contains(today));
        settle();
        // A frequency of 1 checks that the reload after the change did not list the post twice.
        assertEquals(1, Collections.frequency(titles(list(a)), today));

        a.findViewById(R.id.home_fragment_setting).performClick();
        final SetTitleActivity reset = open(SetTitleActivity.class, assertStarted(a, SetTitleActivity.class));
        // The reopened editor keeps the 13 saved rows. Reset finishes the editor and restores all
        // 14 rows, including the original second row.
        assertEquals(13, ((ListView) reset.findViewById(R.id.set_title_pull_to_list_view)).getAdapter().getCount());
        reset.findViewById(R.id.range_activity_reset).performClick();
        idleUntil(reset::isFinishing);
        assertEquals(14, drawer.getAdapter().getCount());
        assertEquals("物品转让秀", text(row(drawer, 1)));
    }

    @Test
    public void noticeTickerShowsTheNewestNoticeAndOpensIt() throws Throwable {
        Server.store.byMobile(Backend.newUser(false)).coins = 1;
        String notice = tag("公告");
        // A post with pubType 8 and cid 0 is expected in the notice ticker once it is the newest
        // notice.
        publish(notice, 0, 8, 0, 0);
        MainActivity a = main();
        idleUntil(() -> text(a.findViewById(R.id.advertisement_text)).equals(notice));
        a.findViewById(R.id.gonggao_btn).performClick();
        // The ticker button opens the article, passing it as the serialized extra rowsBean.
        assertTrue(assertStarted(a, ArticleInfoActivity.class).getStringExtra("rowsBean").contains(notice));
    }

    @Test
    public void keywordAndUserSearch() throws Throwable {
        // man is registered before the searching user; the sex filter later brings him first.
        String man = user(1, "{\"sex\":1}");
        String mobile = Backend.newUser(false);
        String word = tag("关键词"), next = tag("下一词");
        publish(word + "的文章", 9401, 1, 0, 0);
        publish(next + "的文章", 9401, 1, 0, 0);
        MainActivity a = main();
        a.findViewById(R.id.search_iv).performClick();
        SearchActivity01 s = open(SearchActivity01.class, assertStarted(a, SearchActivity01.class));
        ListView l = ((PullToRefreshListView) s.findViewById(R.id.activity_search_pull_to_list_view)).getRefreshableView();
        s.findViewById(R.id.article_tv_btn).performClick();
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        Backend.type(s, R.id.search_edit_text, word);
        s.findViewById(R.id.article_tv_btn).performClick();
        idleUntil(() -> titles(l).equals(Arrays.asList(word + "的文章")));

        // Searching users by a mobile number returns just the user who owns that number.
        Backend.type(s, R.id.search_edit_text, mobile);
        s.findViewById(R.id.user_tv_btn).performClick();
        idleUntil(() -> wrapped(l).getCount() == 1 && text(row(wrapped(l), 0, l).findViewById(R.id.user_name_tv)).equals(mobile));

        s.findViewById(R.id.user_rl).performClick();
        s.findViewById(R.id.self_tv).performClick();
        // Picks the first option in the sex dialog, which reads 男. Searching with an empty box
        // then applies only that filter.
        s.findViewById(R.id.sex_rl).performClick();
        ListView options = (ListView) s.findViewById(R.id.dialog_lv);
        options.performItemClick(row(options, 0), 0, 0);
        assertEquals("男", text(s, R.id.sex_text));
        Backend.type(s, R.id.search_edit_text, "");
        s.findViewById(R.id.search_tv01).performClick();
        idleUntil(() -> wrapped(l).getCount() > 0 && text(row(wrapped(l), 0, l).findViewById(R.id.user_name_tv)).equals(man));

        // SearchActivity is opened directly. A second keyword search replaces the first result
        // rather than adding to it.
        SearchActivity other = open(SearchActivity.class, null);
        Backend.type(other, R.id.search_edit_text, word);
        other.findViewById(R.id.search_btn).performClick();
        ListView l2 = ((PullToRefreshListView) other.findViewById(R.id.activity_search_pull_to_list_view)).getRefreshableView();
        idleUntil(() -> titles(l2).equals(Arrays.asList(word + "的文章")));
        Backend.type(other, R.id.search_edit_text, next);
        other.findViewById(R.id.search_btn).performClick();
        idleUntil(() -> titles(l2).equals(Arrays.asList(next + "的文章")));

        // Asking for more after the single result ends with the loadingOver toast and stops the
        // refresh.
        PullToRefreshListView p2 = Backend.pull(other, R.id.activity_search_pull_to_list_view, true);
        idleUntil(() -> !p2.isRefreshing());
        assertEquals(other.getString(R.string.loadingOver), ShadowToast.getTextOfLatestToast());
        Backend.pullRefused(other, R.id.activity_search_pull_to_list_view, false);
        // pullRefused expects this pull down to be refused, and the busy toast appears.
        assertEquals("网络繁忙，请等一等", ShadowToast.getTextOfLatestToast());
        Backend.type(other, R.id.search_edit_text, "");
        Backend.pull(other, R.id.activity_search_pull_to_list_view, false);
        // With the box empty, a pull down does not leave the list refreshing.
        assertFalse(p2.isRefreshing());
    }

    @Test
    public void fixedTypesListTheirArticles() throws Throwable {
        Backend.newUser(false);
        // This article is placed straight into the store with cid 0 and no author, to check that
        // such a row is still listed.
        stubserver.Store.Article bare = Server.store.addArticle(0);
        bare.title = tag("无作者");
        bare.pubType = 3;
        String team = tag("组队召集");
        publish(team, 9401, 3, 0, 0);
        SearchActivity01 s = open(SearchActivity01.class, null);
        // ar_03 lists pubType 3 articles. team, published last through the API, comes first.
        s.findViewById(R.id.ar_03).performClick();
        ListView l = ((PullToRefreshListView) s.findViewById(R.id.activity_search_pull_to_list_view)).getRefreshableView();
        idleUntil(() -> !titles(l).isEmpty());
        assertEquals(team, titles(l).get(0));
        assertTrue(titles(l).contains(bare.title));
    }

    @Test
    public void offlineStartShowsTheCachedHome() throws Throwable {
        user(2, null);
        Backend.newUser(false);
        publish(tag("产品"), 7701, 1, 0, 0);
        String today = tag("今日");
        publish(today, 1, 1, 0, 0);
        MainActivity a = main();
        idleUntil(() -> titles(list(a)).contains(today) && names(a, 2, R.id.product_grid_view).size() > 0);
        // Destroys the online screen and empties started, so @After does not destroy it again.
        tearDown();
        started.clear();

        Backend.network(null);
        // The offline start shows the 请连接网络 toast, yet rebuilds the drawer, banner, feed and
        // product grid from what the online run left behind.
        MainActivity b = main();
        assertEquals("请连接网络", ShadowToast.getTextOfLatestToast());
        assertEquals(14, ((ListView) b.findViewById(R.id.sliding_menu_list_view)).getAdapter().getCount());
        assertEquals(4, ((ViewPager) b.findViewById(R.id.home_head_viewPager)).getAdapter().getCount());
        assertTrue(titles(list(b)).contains(today));
        assertTrue(names(b, 2, R.id.product_grid_view).size() > 0);

        pick(b, 3);
        // A category the online run never loaded has nothing cached, so only the empty row shows.
        assertTrue(titles(list(b)).isEmpty());
        assertEquals(1, feed(b).getCount());
    }

    @Test
    public void firstStartOfflineAndACarouselLeftWithoutSlides() throws Throwable {
        Backend.newUser(false);
        // A first start: no categories are cached yet.
        DemoApplication.getInstance().dbManager.delete(Title.class);
        // Keeps the online NetworkInfo that network returns, so the connection can be restored
        // afterwards.
        NetworkInfo online = Backend.network(null);
        MainActivity offline = open(MainActivity.class, null);
        assertEquals("请连接网络", ShadowToast.getTextOfLatestToast());
        // With no cached categories and no network, the drawer stays empty.
        assertEquals(0, ((ListView) offline.findViewById(R.id.sliding_menu_list_view)).getAdapter().getCount());

        Backend.network(online);
        MainActivity a = main();
        ViewPager pager = (ViewPager) a.findViewById(R.id.home_head_viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        List<Store.Article> slides = new ArrayList<>();
        // Slides are pubType 9 articles. They are removed under the Server lock and put back in
        // finally, so later tests still see four slides.
        synchronized (Server.class) {
            for (Store.Article slide : Server.store.articles) {
                if (slide.pubType == 9) {
                    slides.add(slide);
                }
            }
            Server.store.articles.removeAll(slides);
        }
        try {
            Backend.pull(a, R.id.pull_to_list_view, false);
            // A refresh with no slides empties the pager's adapter. The test passes if the measure
            // that follows raises nothing.
            idleUntil(() -> pager.getAdapter().getCount() == 0);
            // The next layout pass measures the pager, which checks its pages against its adapter.
            pager.measure(0, 0);
        } finally {
            synchronized (Server.class) {
                Server.store.articles.addAll(slides);
            }
        }
    }

    @Test
    public void leavingTheMainScreenStopsLocating() throws Throwable {
        Backend.newUser(false);
        MainActivity a = main();
        // After switching to the mine tab, the fragment manager holds both HomeMainFragment and
        // WodoFragment.
        a.findViewById(R.id.main_tab_mine).performClick();
        settle();
        List<LocationClient> clients = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMainFragment || f instanceof WodoFragment) {
                // mLocationClient is private, so it is read by reflection. Both clients run while
                // the activity is up and are expected stopped once tearDown destroys it.
                Field client = f.getClass().getDeclaredField("mLocationClient");
                client.setAccessible(true);
                clients.add((LocationClient) client.get(f));
            }
        }
        assertEquals(2, clients.size());
        assertTrue(clients.get(0).isStarted() && clients.get(1).isStarted());
        tearDown();
        started.clear();
        assertFalse(clients.get(0).isStarted() || clients.get(1).isStarted());
    }

    @Test
    public void extrasPickProvincesAndOpenTheFilterMenu() {
        PositionDialog p = open(PositionDialog.class, null);
        // Province index 0 shows one city in the second wheel; index 2 shows two.
        assertEquals(Arrays.asList("北京市"), items(p, R.id.position_wheelview_02));
        scroll(p, R.id.position_wheelview_01, 2);
        assertEquals(Arrays.asList("石家庄市", "唐山市"), items(p, R.id.position_wheelview_02));
        Posted posted = new Posted();
        // Posted is registered only around the confirm click, so it catches just the EventModel
        // that click posts.
        EventBus.getDefault().register(posted);
        p.findViewById(R.id.position_dialog_ensure_btn).performClick();
        EventBus.getDefault().unregister(posted);
        assertEquals("河北省石家庄市", posted.model.getProvince() + posted.model.getCity());
        assertTrue(p.isFinishing());
        p = open(PositionDialog.class, null);
        p.findViewById(R.id.position_dialog_cancel_btn).performClick();
        assertTrue(p.isFinishing());

        // PositionDialog02 stays open after setup.
        assertFalse(open(PositionDialog02.class, null).isFinishing());

        TestActivity01 t = open(TestActivity01.class, null);
        // touch sends a down event at y 300, and the intent it starts carries that value as rawY.
        touch(t.findViewById(R.id.recommend_user_setting));
        Intent intent = shadowOf(t).getNextStartedActivityForResult().intent;
        assertEquals(300, intent.getIntExtra("rawY", -1));
        Activity menu = open(RecommendFriendsDialog.class, intent);
        float density = menu.getResources().getDisplayMetrics().density;
        // The menu's top margin is rawY minus 58dp; at density 1 that gives 300 − 58 = 242 px.
        assertEquals((int) (300 - 58 * density),
                ((RelativeLayout.LayoutParams) menu.findViewById(R.id.main_dialog_layout).getLayoutParams()).topMargin);
    }

    /** Keeps the EventModel posted while it is registered. */
    public static class Posted {
        /**
         * The last event delivered while registered; stays null if none was posted.
         */
        EventModel model;

        @Subscribe
        public void onEvent(EventModel model) {
            this.model = model;
        }
    }

    private static String tag(String s) {
        // The suffix is an integer from 0 to 999999, so collisions between runs are unlikely but
        // possible.
        return s + (int) (Math.random() * 1000000);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume. intent may be null; the
        // controller is recorded for tearDown.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /** The main screen once the home tab's first answers have arrived. */
    private MainActivity main() throws Exception {
        MainActivity a = open(MainActivity.class, null);
        ViewPager pager = (ViewPager) a.findViewById(R.id.home_head_viewPager);
        // Waits until the pager has an adapter and the feed has at least one row. settle then lets
        // later answers land.
        idleUntil(() -> pager.getAdapter() != null && feed(a).getCount() > 0);
        settle();
        return a;
    }

    /** Touches a recommendation row's settings icon and opens the menu it starts. */
    private Activity menu(Activity a, int position, int icon, Class<? extends Activity> cls) throws Exception {
        // Delivers only a down event at y 300 rather than a click, as the extras test does for the
        // same icon.
        touch(row(feed(a), position, list(a)).findViewById(icon));
        return open(cls, assertStarted(a, cls));
    }

    /** A user registered and logged in through the API, with profile fields set; returns the mobile. */
    private static String user(int role, String profile) throws Throwable {
        // "137" followed by eight digits: 10000000 plus a value below 89999999 stays between
        // 10000000 and 99999998.
        String m = "137" + (10000000 + (int) (Math.random() * 89999999));
        // Asks for a code, registers with the code Server.smsCode returns for this mobile, then
        // logs in. The profile update and later publish calls come after login.
        post("/vcode", "{\"mobile\":\"" + m + "\",\"type\":1}");
        post("/user/register/" + Server.smsCode(m), "{\"mobile\":\"" + m + "\",\"passwd\":\"secret1\",\"role\":" + role + "}");
        post("/user/login", "{\"mobile\":\"" + m + "\",\"password\":\"secret1\"}");
        if (profile != null) {
            post("/user/update", profile);
        }
        return m;
    }

    /** Publishes as the logged-in user. */
    private static void publish(String title, int cid, int pubType, double lat, double lng) throws Throwable {
        // Latitude and longitude are always sent, 0 included. The body holds one type-1 block
        // whose content is the title. The title goes into the JSON unescaped, so it must not
        // contain quotes.
        post("/article/publish", "{\"title\":\"" + title + "\",\"cid\":" + cid + ",\"pubType\":" + pubType + ",\"latitude\":" + lat
                + ",\"longitude\":" + lng + ",\"body\":[{\"type\":1,\"content\":\"" + title + "\"}]}");
    }

    private static void post(String path, String body) throws Throwable {
        // Posts synchronously through xUtils, sending the JSON as the "body" parameter; the reply
        // is read as a String and discarded.
        RequestParams p = new RequestParams("https://203.0.113.10/jrxc/api" + path);
        p.addBodyParameter("body", body, "application/json");
        x.http().postSync(p, String.class);
    }

    /** Type-1 articles the server lists under a top category. */
    private static int count(int menu) {
        int n = 0;
        for (stubserver.Store.Article x : Server.store.articles) {
            // An article counts when it has pubType 1 and one of these holds: its cid is the menu,
            // its pubRange lists the menu, or its cid's parent is the menu.
            if (x.pubType == 1 && (x.cid == menu || x.pubRange.contains(menu) || Server.store.parent(x.cid) == menu)) {
                n++;
            }
        }
        return n;
    }

    private static void settle() throws Exception {
        // A fixed half-second wait for background answers, then runs everything queued on the main
        // looper; it does not wait on any condition.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static View row(AdapterView<?> v, int i) {
        // Builds a fresh row through getView without a recycled view, so it reflects the adapter's
        // current data without a layout pass.
        return v.getAdapter().getView(i, null, v);
    }

    private static View row(ListAdapter ad, int i, ListView parent) {
        return ad.getView(i, null, parent);
    }

    private static ListView list(Activity a) {
        return ((MyPullToRefreshListView) a.findViewById(R.id.pull_to_list_view)).getRefreshableView();
    }

    private static ListAdapter feed(Activity a) {
        // The adapter behind the refreshable list, as returned by Backend.wrapped.
        return wrapped(list(a));
    }

    /** The titles of the article rows a list shows. */
    private static List<String> titles(ListView lv) {
        List<String> l = new ArrayList<>();
        ListAdapter ad = wrapped(lv);
        for (int i = 0; i < ad.getCount(); i++) {
            TextView t = (TextView) row(ad, i, lv).findViewById(R.id.xiu_xiu_item_title);
            // Rows without a title view, such as the empty row or recommendation rows, are
            // skipped. An empty result can therefore still mean that rows are shown.
            if (t != null) {
                l.add(t.getText().toString());
            }
        }
        return l;
    }

    /** The names in the grid of a recommendation row. */
    private static List<String> names(Activity a, int position, int grid) {
        List<String> l = new ArrayList<>();
        // Returns an empty list while the row does not exist yet, so conditions polled through
        // idleUntil stay false instead of throwing.
        if (feed(a).getCount() > position) {
            GridView g = (GridView) row(feed(a), position, list(a)).findViewById(grid);
            // The grid's adapter stays null until its data arrives.
            for (int i = 0; g.getAdapter() != null && i < g.getAdapter().getCount(); i++) {
                l.add(((TextView) row(g, i).findViewById(R.id.xiu_xiu_user_name)).getText().toString());
            }
        }
        return l;
    }

    /**
     * title is a row index in the drawer, not a name.
     */
    private static void pick(Activity a, int title) {
        a.findViewById(R.id.open_drawer).performClick();
        ListView drawer = (ListView) a.findViewById(R.id.sliding_menu_list_view);
        row(drawer, title).performClick();
    }

    private static void touch(View v) {
        // Sends only ACTION_DOWN at (10, 300); no up event follows.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
    }

    private static void tap(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** The items a wheel shows. */
    private static List<String> items(Activity a, int wheel) {
        // The wheel's first child holds the item views. Views with empty text are dropped, so only
        // real items are returned.
        ViewGroup views = (ViewGroup) ((ViewGroup) a.findViewById(wheel)).getChildAt(0);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < views.getChildCount(); i++) {
            if (!text(views.getChildAt(i)).isEmpty()) {
                l.add(text(views.getChildAt(i)));
            }
        }
        return l;
    }

    /** Scrolls a wheel to an item. */
    private static void scroll(Activity a, int wheel, int index) {
        WheelView01 w = (WheelView01) a.findViewById(wheel);
        // Treats each item as 40dp high; for example, index 2 at density 1 scrolls 80 px.
        w.scrollTo(0, index * (int) (40 * a.getResources().getDisplayMetrics().density));
    }
}
