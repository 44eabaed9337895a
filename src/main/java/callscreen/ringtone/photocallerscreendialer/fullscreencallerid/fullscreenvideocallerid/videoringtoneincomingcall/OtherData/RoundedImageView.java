/*
 * An ImageView that clips its drawing to a rounded rectangle covering the whole view. The clip is
 * rebuilt on every draw, so size changes are picked up.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Clips the image to a rounded rectangle; the corner radius is 20 px unless setCornerRadius
 * changes it.
 */
public class RoundedImageView extends ImageView{

    private float radius = 20.0f;
    private Path path;
    private RectF rect;

    public RoundedImageView(Context context) {
        super(context);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        path = new Path();
    }

    /**
     * Accepts whole pixels only. invalidate redraws the view with the new radius.
     */
    public void setCornerRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The clip is applied before super.onDraw so that the image itself is drawn inside the
        // outline. Passing the same radius for x and y gives circular corners.
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

}
