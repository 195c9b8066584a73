/*
 * Shows two images as a gender picker and reports the choice over the default EventBus as an
 * EventModel whose age field carries the code: 9 for the man image and 10 for the woman image.
 * After posting, the dialog finishes itself, so each opening yields at most one event.
 */
package obsavo.qyxing.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import de.greenrobot.event.EventBus;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.modle.EventModel;

public class SexDialog extends Activity implements View.OnClickListener {
    private ImageView manImageView, womanImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sex_dialog);
        initView();
    }

    private void initView() {
        manImageView = (ImageView) findViewById(R.id.man_iv);
        womanImageView = (ImageView) findViewById(R.id.woman_iv);
        manImageView.setOnClickListener(this);
        womanImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (null != v)
            switch (v.getId()) {
                case R.id.man_iv:
                    selectorMan();
                    break;
                case R.id.woman_iv:
                    selectorWoman();
                    break;
            }
    }

    /**
     * Any EventBus subscriber for EventModel receives this, and the same type also carries other
     * codes such as 8 from the title screen, so the age value is what tells these events apart.
     */
    private void selectorMan() {
        EventModel eventModel = new EventModel();
        eventModel.setAge(9);
        EventBus.getDefault().post(eventModel);
        finish();
    }

    private void selectorWoman() {
        EventModel eventModel = new EventModel();
        eventModel.setAge(10);
        EventBus.getDefault().post(eventModel);
        finish();
    }
}
