package obsavo.qyxing.cn.userDefinedView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

/**
 * Crop frame laid over ClipImageView: darkens all but the square that ClipImageView.clip()
 * cuts out.
 */
public class ClipView extends View {
    private int start;
    private final Paint paint = new Paint();

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    /**
     * 1 shows the frame, 0 hides it.
     */
    public void setStart(int start) {
        this.start = start;
        invalidate();
    }

    /**
     * The crop square of a w x h view: centred, four fifths of the shorter side.
     */
    static Rect frame(int w, int h) {
        int side = Math.min(w, h) * 4 / 5;
        return new Rect((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (start == 0) {
            return;
        }
        Rect rect = frame(getWidth(), getHeight());
        canvas.save();
        canvas.clipRect(rect, Region.Op.DIFFERENCE);
        canvas.drawColor(0xAA000000);
        canvas.restore();
        canvas.drawRect(rect, paint);
    }
}
