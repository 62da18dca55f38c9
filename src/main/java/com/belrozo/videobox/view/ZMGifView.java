/*
 * Clips an ImageView's drawing to a rounded rectangle whose four corner radii come from setRadius.
 * With no radii it draws as a plain ImageView.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image with rounded corners (radii top-left, top-right, bottom-right, bottom-left in px).
 */
public class ZMGifView extends ImageView {
    private int[] radius;

    public ZMGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int[] radius) {
        this.radius = radius;
        // Redraws so the new corners show at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius != null) {
            float[] radii = new float[8];
            // Path takes an x and a y radius for each corner, so each value is used twice: {8, 8,
            // 0, 0} becomes {8,8,8,8,0,0,0,0}. The array needs at least four values.
            for (int i = 0; i < 8; i++) radii[i] = radius[i / 2];
            Path clip = new Path();
            clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
            // The clip is set before super.onDraw, so the image is drawn inside it.
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
