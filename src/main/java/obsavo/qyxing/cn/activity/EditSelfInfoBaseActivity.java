/*
 * Base activity that keeps a list of Video objects and handles the camera permission result. When
 * the camera request is granted, callCamera puts a new Video at the front of the list and opens
 * RecorderVideoActivity with request code 100. Other request codes go to the superclass.
 */
package obsavo.qyxing.cn.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;
import obsavo.qyxing.cn.modle.Video;

public class EditSelfInfoBaseActivity extends BaseActivityInfo01 {
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 10;
    public static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 11 ;
    public List<Video> videos;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videos = new ArrayList<>();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            // An empty grantResults array counts as a refusal and shows the "授权失败" toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callCamera();
            } else {
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
            }
        }  else{
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    public void callCamera() {
        if(videos!=null){
            // The new Video goes in at index 0, so every earlier entry moves up by one position.
            videos.add(0,new Video());
            Intent intentR = new Intent();
            intentR.setClass(this, RecorderVideoActivity.class);
            startActivityForResult(intentR, 100);
        }
    }

}
