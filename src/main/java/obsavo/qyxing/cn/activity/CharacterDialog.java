/*
 * Dialog-style activity that lets the user pick one entry of the string array R.array.character on
 * a WheelView01 and posts the chosen index on EventBus as an EventModel. initView loads the array,
 * and setData then fills the wheel and installs a listener that records the latest index and text.
 * The ensure button posts the index and closes; cancel closes without posting anything.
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

public class CharacterDialog extends Activity implements View.OnClickListener {
    private Button btnEnsure;
    private Button btnCancel;
    private String selectedItem = "";//接受性格
    /**
     * Starts at 1, the same value setData passes to setSeletion, so confirming before the wheel
     * listener ever fires posts index 1.
     */
    private int selectedCharacter = 1;//选中项序号
    private WheelView01 wheelView;
    /**
     * CHARACTERS stays null until initView loads the array.
     */
    private static String[] CHARACTERS;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_dialog);
        initView();
        // Must run after initView, because setData hands CHARACTERS to the wheel.
        setData();
    }

    private void initView() {
        TextView titleTv = (TextView) findViewById(R.id.sex_d_tv);
        titleTv.setText("公司性质");
        wheelView = (WheelView01) findViewById(R.id.wheelview_01);
        btnEnsure = (Button) findViewById(R.id.age_dialog_ensure_btn);
        ColorUtils.setMyCommentBtnBackColor(btnEnsure);
        btnCancel = (Button) findViewById(R.id.age_dialog_cancel_btn);
        btnEnsure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        CHARACTERS = getResources().getStringArray(R.array.character);
    }
    private void setData(){
        wheelView.setOffset(1);
        wheelView.setSeletion(1);

       // Arrays.asList gives a fixed-size list view over the array rather than a separate copy.
       wheelView.setItems(Arrays.asList(CHARACTERS));
        wheelView.setOnWheelViewListener(new WheelView01.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selectedItem = item;
                // Only the latest callback counts; earlier selections are overwritten and never
                // posted.
                selectedCharacter = selectedIndex;
            }
        });
    }
    @Override
    public void onClick(View v) {
        if (v != null){
            switch (v.getId()){
                case R.id.age_dialog_ensure_btn://确定按钮
                    selectorCharacter();
                    break;
                case R.id.age_dialog_cancel_btn:
                    finish();
                    break;
            }
        }
    }

    private void selectorCharacter() {
        EventModel eventModel = new EventModel();
        // Only the index is posted; the item text kept in selectedItem is not sent.
        eventModel.setCharacter(selectedCharacter);

        // Posted before finish; which subscriber acts on the character index is decided by whoever
        // registered for EventModel.
        EventBus.getDefault().post(eventModel);
        finish();
    }
}
