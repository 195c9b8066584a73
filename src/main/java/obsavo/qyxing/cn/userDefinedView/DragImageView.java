/*
 * A plain ImageView built from layout attributes; it adds no behaviour of its own.
 */
package obsavo.qyxing.cn.userDefinedView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view of the photo screen.
 */
public class DragImageView extends ImageView {

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
