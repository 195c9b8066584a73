/*
 * Shows a screen with a settings icon; touching that icon opens RecommendFriendsDialog for a
 * result and passes the touch's screen Y coordinate as the "rawY" extra. The activity registers
 * itself only as the icon's touch listener.
 */
package obsavo.qyxing.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import obsavo.qyxing.cn.R;

public class TestActivity01 extends AppCompatActivity implements View.OnClickListener,View.OnTouchListener {


    private LinearLayout linearLayout;
    private ImageView setImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test01);
        init();
    }

    private void init() {
        linearLayout = (LinearLayout) findViewById(R.id.recommend_ad_ll);
        setImageView = (ImageView) findViewById(R.id.recommend_user_setting);
        setImageView.setVisibility(View.VISIBLE);

        // Touch, not click, drives the dialog launch, so the finger's position is known when the
        // dialog starts.
        setImageView.setOnTouchListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v != null){
            switch (v.getId()){
                case R.id.recommend_user_setting:
                    startActivityForResult(new Intent(this, RecommendFriendsDialog.class), 0);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getRawY is measured from the screen's top edge, not the view's, so a touch 300 px down
        // the screen sends rawY 300 wherever the icon sits.
        int y = (int) event.getRawY();
        if (v != null){
            switch (v.getId()){
                case R.id.recommend_user_setting:
                    startActivityForResult(new Intent(this, RecommendFriendsDialog.class ).putExtra("rawY", y), 0);
                    break;
                default:
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // afterwards.
        return false;
    }
}
