/*
 * Shows the activity_position_dialog02 layout on top of BaseActivity01 and adds no behavior of its
 * own.
 */
package obsavo.qyxing.cn.activity;

import android.os.Bundle;

import obsavo.qyxing.cn.R;

public class PositionDialog02 extends BaseActivity01 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_dialog02);
    }

}
