package obsavo.qyxing.cn;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.GsonBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import obsavo.qyxing.cn.activity.MainActivity;
import obsavo.qyxing.cn.activity.PublishArticleActivity;
import obsavo.qyxing.cn.modle.ArticleModel;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing from the main screen's 发布 list: articles with text, photos, video and viewpoints, the
 * category and range pickers, and notices.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    private static final String TEXT = "今天在公园里看到一只很大的白色天鹅，它在湖面上游来游去，非常漂亮。";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.start();
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, CAMERA, RECORD_AUDIO);
    }

    @Test
    public void articleWithTextAndPhotoShowsUpInItsLists() throws Exception {
        Backend.newUser(false);
        PublishArticleActivity a = open(15, PublishArticleActivity.class);
        write(a, TEXT);
        a.findViewById(R.id.article_add_photo_iv).performClick();
        choose(1);
        Intent pick = Backend.awaitStarted(a);
        File png = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        awaitLog("上传文件 ： ==== 成功");
        Backend.type(a, R.id.publish_article_edit_text_title, "转让一辆自行车");
        a.findViewById(R.id.affirm_send).performClick();
        Backend.idleUntil(a::isFinishing);

        ArticleModel.RowsBean row = list("/article/list/12/1/0")[0];
        assertEquals("转让一辆自行车", row.getTitle());
        assertEquals("物品转让", row.getCidName());
        assertEquals(TEXT, row.getBody()[0].getContent());
        assertEquals(2, row.getBody()[1].getType());
        assertTrue(row.getBody()[1].getImgUrl().startsWith("res/"));
        assertEquals(row.getId(), list("/article/list/0/1/" + row.getAuthor().getId())[0].getId());
    }

    /** Waits for the screen's log line: uploads show their end only there. */
    private static void awaitLog(String msg) throws Exception {
        Backend.idleUntil(() -> ShadowLog.getLogsForTag("lele").stream().anyMatch(l -> l.msg.equals(msg)));
    }

    /** Picks entry "which" of MainActivity's 发布 list and starts the screen it opens. */
    private static <T extends Activity> T open(int which, Class<T> screen) throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.main_publish).performClick();
        choose(which);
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
        texts.get(texts.size() - 1).performClick();
        Backend.type(a, R.id.public_article_input_ev, text);
        a.findViewById(R.id.ensure_input_btn).performClick();
    }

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
        HttpURLConnection c = (HttpURLConnection) new URL("http://203.0.113.10/jrxc/api" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write("{}".getBytes(UTF_8));
        InputStream in = c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(out.toString("UTF-8"), ArticleModel.class).getRows();
    }
}
