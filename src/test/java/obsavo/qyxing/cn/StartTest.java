/*
 * Checks the app's start: after Backend.start the application has its database manager, and the
 * welcome pager holds five pages. Moving to the last page and tapping the enter button each start
 * LoginActivity. The first test draws the welcome window under native graphics and writes it to
 * target/welcome.png.
 */
package obsavo.qyxing.cn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import obsavo.qyxing.cn.activity.LoginActivity;
import obsavo.qyxing.cn.activity.WelcomeActivity;
import obsavo.qyxing.cn.myApplication.DemoApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: DemoApplication and the launcher's guide, saved as target/welcome.png. The README's
 * start command runs this test alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void appStartsOnTheGuideAndSavesItsScreen() throws Exception {
        // Only this test starts the backend; guideLeadsToLogin runs without it.
        Backend.start();
        assertNotNull(DemoApplication.getInstance().dbManager);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.welcome_activity_view_pager);
        assertEquals(5, pager.getAdapter().getCount());

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size after setup has laid it out; native graphics mode
        // makes the drawing real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/welcome.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen saved: " + png.getAbsolutePath());
    }

    @Test
    public void guideLeadsToLogin() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.welcome_activity_view_pager)).setCurrentItem(4);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A fresh screen tests the enter button apart from the page swipe, whose started intent
        // was already taken above.
        activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        activity.findViewById(R.id.enter).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
