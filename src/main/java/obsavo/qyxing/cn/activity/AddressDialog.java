/*
 * A dialog-style activity that lets the user pick a region from the R.array.address strings on a
 * WheelView01. It reuses the age dialog layout with a replaced title. The wheel listener records
 * the reported index in selectedAddress. Confirm posts an EventModel carrying only that index on
 * the default EventBus and closes. Cancel closes without posting anything.
 */
package obsavo.qyxing.cn.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.modle.EventModel;
import obsavo.qyxing.cn.userDefinedView.WheelView01;
import obsavo.qyxing.cn.utils.ColorUtils;

public class AddressDialog extends Activity implements View.OnClickListener {

    private WheelView01 wheelView;
    private Button btnEnsure, btnCancel;

    private String selectedItem = "";
    /**
     * Static but reloaded from resources in every initView. setData depends on initView having
     * filled it first.
     */
    private static String[] ADDRESSES;

    /**
     * Starts at 1, the same value passed to setSeletion. It is posted unchanged if the wheel never
     * reports a selection.
     */
    private int selectedAddress = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_dialog);
        initView();
        setData();
    }

    private void initView() {
        TextView titleTv = (TextView) findViewById(R.id.sex_d_tv);
        // The layout is shared with AgeDialog, so only this dialog overwrites the title.
        titleTv.setText("地区");

        wheelView = (WheelView01) findViewById(R.id.wheelview_01);
        btnEnsure = (Button) findViewById(R.id.age_dialog_ensure_btn);
        ColorUtils.setMyCommentBtnBackColor(btnEnsure);
        btnCancel = (Button) findViewById(R.id.age_dialog_cancel_btn);

        btnEnsure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        Resources res = getResources();
        ADDRESSES = res.getStringArray(R.array.address);
    }

    private void setData() {
        wheelView.setOffset(1);
        wheelView.setSeletion(1);
        // The list view of ADDRESSES is built after the offset and initial selection are applied.
        wheelView.setItems(Arrays.asList(ADDRESSES));
        wheelView.setOnWheelViewListener(new WheelView01.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selectedItem = item;
                // The wheel's index, not the text, is what selectorAddress later posts.
                selectedAddress = selectedIndex;
                Log.d("lele", "selectedIndex: " + selectedIndex+ ", item: " + item);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v != null){
            switch (v.getId()){
                case R.id.age_dialog_ensure_btn:
                    selectorAddress();
                    break;
                case R.id.age_dialog_cancel_btn:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    private void selectorAddress(){
        EventModel eventModel = new EventModel();
        // Only the address field is filled; subscribers receive the wheel index into
        // R.array.address.
        eventModel.setAddress(selectedAddress);
        EventBus.getDefault().post(eventModel);

        // The dialog closes only after the event has been handed to EventBus.
        finish();
    }
}
