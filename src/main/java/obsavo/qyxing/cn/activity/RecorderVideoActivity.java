/*
 * Starts the system video capture as soon as it is created, passes the returned content Uri back
 * under "uri", and finishes in every case.
 */
package obsavo.qyxing.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Records a video with the device's camera and returns it as the MediaStore Uri "uri".
 */
public class RecorderVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On cancel or an empty reply no result is set, so the caller gets RESULT_CANCELED.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            setResult(RESULT_OK, new Intent().putExtra("uri", data.getData()));
        }
        finish();
    }
}
