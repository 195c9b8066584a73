package obsavo.qyxing.cn.widget;

import android.content.Context;
import android.util.AttributeSet;

import obsavo.qyxing.cn.userDefinedView.WheelView01;

/**
 * The wheel picker under the name the wheel listeners of this package use.
 */
public class WheelView extends WheelView01 {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
