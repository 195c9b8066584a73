/*
 * A floating menu using the dialog_main_top_right layout. It positions itself from the caller's
 * "rawY" extra, logs that value, and closes on a stray touch. Each option starts another dialog
 * and then closes this menu. As the ids are written, text_age_selector opens SexDialog,
 * text_sex_selector opens AgeDialog and text_position_selector opens PositionDialog01.
 */
package obsavo.qyxing.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import obsavo.qyxing.cn.R;

public class RecommendProductDialog extends Activity implements View.OnClickListener {

    private LinearLayout layout;

    private TextView textView_age;

    private TextView textView_sex;

    private TextView textView_position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_main_top_right);

        Intent intent = getIntent();
        int rawY = intent.getIntExtra("rawY",-1);

        // Logs the received coordinate under the tag "1234", including -1 when no extra was
        // passed.
        Log.d("1234", "rawY : " +rawY);

        layout = (LinearLayout) findViewById(R.id.main_dialog_layout);

        DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);

        float density = dm.density;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();

        if (rawY != -1){
            // For rawY 500 on a 1.5 density screen, 58 * 1.5 = 87, so the top margin becomes 500 -
            // 87 = 413 px. The margin is only changed when a coordinate was given.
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
        // Any touch not consumed by a child view closes the menu, and returning true marks it
        // handled.
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        // A null view or an unlisted id does nothing, so the menu stays open.
        if (v != null) {

            switch (v.getId()) {
                case R.id.text_age_selector:

                    startActivity(new Intent(RecommendProductDialog.this, SexDialog.class));  //性别框

                    finish();
                    break;

                case R.id.text_sex_selector:
                    startActivity(new Intent(RecommendProductDialog.this,AgeDialog.class));   //年龄框
                    finish();
                    break;

                case R.id.text_position_selector:
                    startActivity(new Intent(RecommendProductDialog.this,PositionDialog01.class));  //位置框
                    finish();
                    break;

                default:break;
            }
        }

    }
}
