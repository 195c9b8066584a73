/*
 * Draws the picture through one matrix. fit() resets the matrix so the picture covers ClipView's
 * frame and is centred, each time the picture or the view size changes. Drags translate the
 * picture and pinches scale it about the view centre. clip() renders the view as it looks now and
 * cuts out the frame rectangle, so the crop is whatever the user left inside the frame, empty
 * background included.
 */
package obsavo.qyxing.cn.userDefinedView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Picture to crop: one finger moves it, two fingers zoom it, and clip() cuts out the square
 * that ClipView frames.
 */
public class ClipImageView extends ImageView {
    /**
     * A single matrix is changed in place by fit and by every gesture; setImageMatrix must follow
     * each change for it to show.
     */
    private final Matrix matrix = new Matrix();
    /**
     * These hold the last point of the moving finger and the last distance between pointers 0 and
     * 1.
     */
    private float lastX, lastY, lastDistance;

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView applies the image matrix only in MATRIX scale type, so without this line the
        // gestures would not show.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /**
     * Scales the picture to cover the frame and centres it.
     */
    private void fit() {
        Drawable d = getDrawable();
        // Returns when there is no picture, when it reports no size (a colour drawable gives -1),
        // or when the view has not been laid out yet. onSizeChanged calls fit again once the view
        // has a size.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || getWidth() == 0) {
            return;
        }
        Rect frame = ClipView.frame(getWidth(), getHeight());
        // The larger ratio makes both sides cover the frame. In a 500x800 view the side is 400; a
        // 1000x500 picture gives max(0.4, 0.8) = 0.8, which scales it to 800x400.
        float scale = Math.max((float) frame.width() / d.getIntrinsicWidth(), (float) frame.height() / d.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        // This centres the scaled picture in the view. Continuing the example, the offset is
        // ((500-800)/2, (800-400)/2) = (-150, 200). Because setScale replaces the matrix, this
        // also discards any earlier pan or zoom.
        matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2, (getHeight() - d.getIntrinsicHeight() * scale) / 2);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = distance(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays carries on the move.
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stay);
                lastY = event.getY(stay);
                break;
            case MotionEvent.ACTION_MOVE:
                // With two or more fingers down, only the distance between pointers 0 and 1 is
                // used and dragging stops.
                if (event.getPointerCount() > 1) {
                    float d = distance(event);
                    // The factor is the new distance over the previous one; 200px growing to 220px
                    // scales by 1.1.
                    matrix.postScale(d / lastDistance, d / lastDistance, getWidth() / 2f, getHeight() / 2f);
                    lastDistance = d;
                } else {
                    // Moves by the change since the last event, then stores the new point so the
                    // next step is not counted twice.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                setImageMatrix(matrix);
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * The part of the picture inside the frame, as shown.
     */
    public Bitmap clip() {
        // The capture is at view size, so the crop is in screen pixels, not in the picture's own
        // resolution.
        Bitmap shown = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(shown));
        Rect frame = ClipView.frame(getWidth(), getHeight());
        // This uses the same frame() as ClipView, so the cut matches the drawn frame as long as
        // both views have the same size.
        return Bitmap.createBitmap(shown, frame.left, frame.top, frame.width(), frame.height());
    }
}
