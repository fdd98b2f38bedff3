/*
 * Clips drawing to a circle that is recomputed from the current size on each draw, then lets
 * ImageView draw as usual.
 */
package com.drasatix.riz.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image clipped to the largest circle centred in the view (avatars).
 */
public class RoundCircleImage extends ImageView {

    /**
     * Reused across draws, so onDraw allocates no new path.
     */
    private final Path mClipPath = new Path();

    public RoundCircleImage(Context context) {
        super(context);
    }

    public RoundCircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCircleImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        // The radius is half the smaller side: a 200x120 view gets a circle of radius 60 centred
        // at (100, 60).
        mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore keep the clip from affecting anything drawn after the image.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
