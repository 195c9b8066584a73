/*
 * Shows a small menu placed near a vertical screen coordinate passed in by the caller, and turns
 * each of its three options into the opening of another dialog activity. A touch that reaches the
 * activity's own touch handling closes the menu. Choosing an option starts the next dialog and
 * closes this one, so the menu is not left behind the new dialog.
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

public class RecommendCompanyDialog extends Activity implements View.OnClickListener {

    private LinearLayout layout;

    private TextView textView_age;

    private TextView textView_sex;

    private TextView textView_position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_company_right);

        Intent intent = getIntent();
        // -1 means no "rawY" extra was given; the layout's own top margin is then kept.
        int rawY = intent.getIntExtra("rawY",-1);

        layout = (LinearLayout) findViewById(R.id.main_dialog_layout);

        DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);

        float density = dm.density;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();

        if (rawY != -1){
            // Places the menu 58 dp above the given raw Y, in pixels. With rawY 600 and density
            // 2.0 the margin is 600 - 116 = 484 px; the cast drops any fraction.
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
        // Any touch not consumed by a child view closes the menu, and returning true marks the
        // event as handled.
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        // A null view or an unlisted id does nothing, so the menu stays open.
        if (v != null) {
            switch (v.getId()) {
                case R.id.text_age_selector:
                    startActivity(new Intent(this,CharacterDialog.class));
                    finish();
                    break;
                case R.id.text_sex_selector:
                    startActivity(new Intent(RecommendCompanyDialog.this,AddressDialog.class));
                    finish();
                    break;
                case R.id.text_position_selector:
                    startActivity(new Intent(RecommendCompanyDialog.this,IndustryDialog.class));
                    finish();
                    break;
                default:break;
            }
        }
    }
}
