/*
 * Robolectric tests for a sound-effect service, two popups that close themselves, the big-emoji
 * group, a red-packet detail fragment and a banner pager. setUp starts the backend and gives every
 * MediaPlayer source a fixed 500 ms clip. It also records each created player in order, so
 * player(i) reads the i-th one's shadow. The popups close on a wall-clock delay, so awaitClosed
 * sleeps in real time. Answers from the backend are awaited with Backend.idleUntil and a condition
 * on the views.
 */
package obsavo.qyxing.cn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaPlayer;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.easemob.redpacketsdk.bean.PageInfo;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketui.ui.a.w;
import com.hyphenate.easeui.PlayMusicService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import obsavo.qyxing.cn.activity.MyDialog;
import obsavo.qyxing.cn.activity.TestActivity;
import obsavo.qyxing.cn.ui.domain.EmojiconExampleGroupData;
import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sound effects, the big-emoji and gif popups, the big-emoji group, the red-packet detail list and
 * the banner test screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {
    /**
     * Filled by the create listener in creation order. JUnit makes a new instance per test, so
     * index 0 is always the first player the current test causes.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        Backend.start();
        // MediaInfo(500, 0) gives every data source a 500 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * Throws IndexOutOfBoundsException when fewer than i + 1 players were created.
     */
    private ShadowMediaPlayer player(int i) {
        return shadowOf(players.get(i));
    }

    /** Waits in real time until the popup has closed itself; returns the milliseconds since start. */
    private static long awaitClosed(Activity popup, long start) throws Exception {
        // At most 400 polls of 20 ms, about eight seconds, before the assertion fails. The result
        // is measured from the caller's start, which callers take before building the popup, so
        // setup time counts toward the delay.
        for (int i = 0; i < 400 && !popup.isFinishing(); i++) {
            Thread.sleep(20);
        }
        assertTrue(popup.isFinishing());
        return System.currentTimeMillis() - start;
    }

    @Test
    public void soundEffectPlaysAndASecondReplacesIt() {
        // The extra picks the sound by index: 4 plays mp5_sfx and, below, 89 plays mp90, so the
        // resource number is the index plus one.
        ServiceController<PlayMusicService> service = Robolectric.buildService(PlayMusicService.class,
                new Intent().putExtra("which", 4)).create().startCommand(0, 1);
        assertEquals(com.hyphenate.easeui.R.raw.mp5_sfx, player(0).getSourceResId());
        assertEquals(State.STARTED, player(0).getState());

        // A second command to the same service must end the first player before a second one is
        // created at index 1.
        service.withIntent(new Intent().putExtra("which", 89)).startCommand(0, 2);
        assertEquals(State.END, player(0).getState());
        assertEquals(com.hyphenate.easeui.R.raw.mp90, player(1).getSourceResId());
        assertEquals(State.STARTED, player(1).getState());
    }

    @Test
    public void bigEmojiPopupShowsItsGifPlaysItsSoundAndClosesAfterThreeSeconds() throws Exception {
        long start = System.currentTimeMillis();
        // This is the easeui MyDialog, not the app's MyDialog imported above. Here which 9 gives
        // gif10 and mp10_sfx, the same index-plus-one pattern.
        Activity popup = Robolectric.buildActivity(com.hyphenate.easeui.activity.MyDialog.class,
                new Intent().putExtra("which", 9)).setup().get();
        assertFalse(popup.isFinishing());
        ImageView image = (ImageView) popup.findViewById(com.hyphenate.easeui.R.id.dialog_show_iv);
        assertEquals(com.hyphenate.easeui.R.drawable.gif10, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(com.hyphenate.easeui.R.raw.mp10_sfx, player(0).getSourceResId());
        assertEquals(State.STARTED, player(0).getState());
        assertTrue(awaitClosed(popup, start) >= 3000);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void appGifPopupShowsTheServersGifAndClosesAfterFourSeconds() throws Exception {
        long start = System.currentTimeMillis();
        // The app's MyDialog without an extra loads its gif from the server. The second popup,
        // given which 9, checks the local icon path.
        Activity popup = Robolectric.buildActivity(MyDialog.class).setup().get();
        // a picked gif shows its icon until it has loaded
        Activity picked = Robolectric.buildActivity(MyDialog.class, new Intent().putExtra("which", 9)).setup().get();
        assertEquals(R.drawable.gif10, shadowOf(((ImageView) picked.findViewById(R.id.dialog_show_iv)).getDrawable()).getCreatedFromResId());
        assertFalse(popup.isFinishing());
        final ImageView image = (ImageView) popup.findViewById(R.id.dialog_show_iv);
        // Glide swaps in a TransitionDrawable once the server image arrives, and its layer 1 holds
        // that image.
        Backend.idleUntil(() -> image.getDrawable() instanceof TransitionDrawable);
        // it fades in over the icon; a one-frame gif comes as a bitmap: the server's orange placeholder
        Drawable gif = ((TransitionDrawable) image.getDrawable()).getDrawable(1);
        assertEquals(0xFFF0A030, ((GlideBitmapDrawable) gif).getBitmap().getPixel(0, 0));
        assertTrue(awaitClosed(popup, start) >= 4000);
        // The picked popup must close too; its elapsed time is not checked.
        awaitClosed(picked, start);
    }

    @Test
    public void bigEmojiGroupHoldsNinetyEntries() {
        assertEquals(90, EmojiconExampleGroupData.getData().getEmojiconList().size());
    }

    @Test
    public void redPacketDetailShowsTheHeadAndTheGivenList() throws Exception {
        RedPacketInfo head = new RedPacketInfo();
        head.totalCount = 2;
        head.myAmount = "1.20";
        head.groupMoneyType = "rand";
        ArrayList<RedPacketInfo> list = new ArrayList<>();
        for (String[] row : new String[][]{{"甲", "1.20"}, {"乙", "0.80"}}) {
            RedPacketInfo info = new RedPacketInfo();
            info.nickName = row[0];
            info.amount = row[1];
            list.add(info);
        }
        // The keys head, page and list carry the header info, an empty PageInfo and the two rows
        // built above.
        HashMap<String, Object> map = new HashMap<>();
        map.put("head", head);
        map.put("page", new PageInfo());
        map.put("list", list);

        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        w fragment = w.a(map, "RECEIVE", "小红", "https://203.0.113.10/jrxc/head.png");
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final ViewGroup rows = (ViewGroup) fragment.getView().findViewById(com.easemob.redpacketui.R.id.money_detail_list);
        // Four children are expected: a header built from head, one row per list entry, and a
        // closing line for the rand money type. For example, head supplies the name, totalCount 2
        // and myAmount 1.20 that appear in row 0.
        Backend.idleUntil(() -> rows.getChildCount() == 4);
        assertEquals("小红的红包\n共2个\n我领取了1.20元", text(rows.getChildAt(0)));
        assertEquals("甲  1.20元", text(rows.getChildAt(1)));
        assertEquals("乙  0.80元", text(rows.getChildAt(2)));
        assertEquals("拼手气红包，金额随机", text(rows.getChildAt(3)));
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void bannerTestShowsTheServersBanners() throws Exception {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.home_head_viewPager01);
        final Set<String> captions = new HashSet<>();
        // Each poll visits every adapter position so the pager creates each page, and it collects
        // the caption of every child the pager holds. Polling stops once two or more distinct
        // captions have been seen.
        Backend.idleUntil(() -> {
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                pager.setCurrentItem(i, false);
                for (int c = 0; c < pager.getChildCount(); c++) {
                    captions.add(text(pager.getChildAt(c).findViewById(R.id.home_head_viewPager_iv01)));
                }
            }
            return captions.size() > 1;
        });
        // Pages not yet filled contribute an empty caption. The set comparison ignores order and
        // duplicates in the server's banner list.
        captions.remove("");
        assertEquals(new HashSet<>(Server.store.banners), captions);
    }
}
