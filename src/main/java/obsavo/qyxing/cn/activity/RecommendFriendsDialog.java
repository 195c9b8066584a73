/*
 * A floating menu built from the dialog_main_top_right layout. It is placed by the caller's "rawY"
 * extra and closes on a stray touch. Each of the three options opens a different dialog and closes
 * this one. The mapping follows the view ids as written: text_age_selector opens SexDialog,
 * text_sex_selector opens AgeDialog and text_position_selector opens PositionDialog01.
 */
package obsavo.qyxing.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import obsavo.qyxing.cn.R;

public class RecommendFriendsDialog extends Activity implements View.OnClickListener {

    private LinearLayout layout;

    private TextView textView_age;

    private TextView textView_sex;

    private TextView textView_position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_main_top_right);

        Intent intent = getIntent();
        // A missing extra gives -1, which leaves the layout's top margin untouched.
        int rawY = intent.getIntExtra("rawY",-1);

        layout = (LinearLayout) findViewById(R.id.main_dialog_layout);

        DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);

        float density = dm.density;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();

        if (rawY != -1){
            // 58 * density converts 58 dp to pixels. For rawY 300 on a 3.0 density screen the top
            // margin becomes 300 - 174 = 126 px; the cast drops any fraction.
            params.topMargin = (int) (rawY - 58 * density);
            layout.setLayoutParams(params);
        }

        textView_age = (TextView) findViewById(R.id.text_age_selector);

        textView_sex = (TextView) findViewById(R.id.text_sex_selector);

        textView_position = (TextView) findViewById(R.id.text_position_selector);

        textView_age.setOnClickListener(this);

        textView_sex.setOnClickListener(this);

        textView_position.setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Closes on any touch that no child view consumed, and returns true to mark the touch
        // handled.
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        // A null view or an unlisted id does nothing and the menu stays open.
        if (v != null) {

            switch (v.getId()) {
                case R.id.text_age_selector:
                    startActivity(new Intent(RecommendFriendsDialog.this, SexDialog.class));
                    finish();
                    break;

                case R.id.text_sex_selector:
                    startActivity(new Intent(RecommendFriendsDialog.this,AgeDialog.class));
                    finish();
                    break;

                case R.id.text_position_selector:
                    startActivity(new Intent(RecommendFriendsDialog.this,PositionDialog01.class));
                    finish();
                    break;

                default:break;
            }
        }

    }
}
