/*
 * A dialog-style activity for picking one of eight fixed age ranges on a WheelView01. The wheel
 * listener stores the reported index in selectedAge. The confirm button posts an EventModel
 * carrying only that index on the default EventBus and closes. Cancel closes without posting
 * anything. It shares its layout with AddressDialog but leaves the layout's own title text in
 * place.
 */
package obsavo.qyxing.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.modle.EventModel;
import obsavo.qyxing.cn.userDefinedView.WheelView01;
import obsavo.qyxing.cn.utils.ColorUtils;

public class AgeDialog extends Activity implements View.OnClickListener {

    private WheelView01 wheelView;
    private Button btnEnsure, btnCancel;

    private String selectedItem = "";
    /**
     * Display labels only. The value posted is the wheel index, not these strings or the numbers
     * in them.
     */
    private static String[] AGE_RANGES = new String[]{
            "10        17",
            "18        21",
            "22        25",
            "26        30",
            "31        35",
            "36        40",
            "41        60",
            "61      100"};

    /**
     * Starts at 1, matching setSeletion(1). Confirming without moving the wheel posts 1.
     */
    private int selectedAge = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_dialog);
        initView();
        setData();
    }

    /**
     * Unlike AddressDialog, the title TextView is not set, so the layout's default text shows.
     */
    private void initView() {

        wheelView = (WheelView01) findViewById(R.id.wheelview_01);
        btnEnsure = (Button) findViewById(R.id.age_dialog_ensure_btn);
        ColorUtils.setMyCommentBtnBackColor(btnEnsure);
        btnCancel = (Button) findViewById(R.id.age_dialog_cancel_btn);

        btnEnsure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    private void setData() {
        wheelView.setOffset(1);
        wheelView.setSeletion(1);
        // Arrays.asList wraps the static array without copying it, so the wheel sees the same
        // eight entries.
        wheelView.setItems(Arrays.asList(AGE_RANGES));
        wheelView.setOnWheelViewListener(new WheelView01.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selectedItem = item;
                // Only the index is posted; selectedItem is not sent.
                selectedAge = selectedIndex;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v != null){
            switch (v.getId()){
                case R.id.age_dialog_ensure_btn:
                    selectorAge();
                    break;
                case R.id.age_dialog_cancel_btn:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    private void selectorAge(){
        EventModel eventModel = new EventModel();
        // Only the age field is set. AddressDialog posts the same EventModel type with only the
        // address set.
        eventModel.setAge(selectedAge);
        EventBus.getDefault().post(eventModel);
        // Closes after posting, on both the confirm path and the cancel path.
        finish();
    }
}
