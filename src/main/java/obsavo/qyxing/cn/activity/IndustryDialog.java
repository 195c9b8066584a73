/*
 * Runs as a small activity that shows the industry names on a wheel and keeps the wheel's latest
 * index in a field. On confirm it sends that index to EventBus subscribers inside an EventModel.
 * Both buttons finish the screen, so the result reaches the caller only through the bus and never
 * through setResult.
 */
package obsavo.qyxing.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.modle.EventModel;
import obsavo.qyxing.cn.userDefinedView.WheelView01;
import obsavo.qyxing.cn.utils.ColorUtils;

/**
 * Wheel picker for a company's industry (R.array.industryC), in the layout of AgeDialog. Confirm
 * posts the chosen index as the industry and closes; cancel posts nothing.
 */
public class IndustryDialog extends Activity implements View.OnClickListener {
    /**
     * Starts at 0 to match setSeletion(0), so confirming without turning the wheel posts the first
     * industry.
     */
    private int selectedIndustry = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_dialog);
        ((TextView) findViewById(R.id.sex_d_tv)).setText("所属行业");
        Button btnEnsure = (Button) findViewById(R.id.age_dialog_ensure_btn);
        ColorUtils.setMyCommentBtnBackColor(btnEnsure);
        btnEnsure.setOnClickListener(this);
        findViewById(R.id.age_dialog_cancel_btn).setOnClickListener(this);

        WheelView01 wheelView = (WheelView01) findViewById(R.id.wheelview_01);
        wheelView.setOffset(1);
        wheelView.setSeletion(0);
        wheelView.setItems(Arrays.asList(getResources().getStringArray(R.array.industryC)));
        wheelView.setOnWheelViewListener(new WheelView01.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Only the index is kept, not the item's text.
                selectedIndustry = selectedIndex;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Cancel skips the post but still reaches finish below.
        if (v.getId() == R.id.age_dialog_ensure_btn) {
            EventModel eventModel = new EventModel();
            eventModel.setIndustry(selectedIndustry);
            EventBus.getDefault().post(eventModel);
        }
        finish();
    }
}
