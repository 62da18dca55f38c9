// Stand-in for PinchToZoom (com.bogdwellers:pinchtozoom), which the registry does not serve: a touch
// handler that pinch-zooms and drags an ImageView through its image matrix.
package com.bogdwellers.pinchtozoom;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * On an ImageView, the handler switches it to matrix scaling, and pinches scale the current matrix
 * about their focus. A one-finger move outside a pinch shifts the matrix by the distance since the
 * last event, and any other view gets false.
 */
public class ImageMatrixTouchHandler implements View.OnTouchListener {
    private final Context context;
    private ScaleGestureDetector scaleDetector;
    private ImageView imageView;
    private float lastX;
    private float lastY;

    public ImageMatrixTouchHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!(view instanceof ImageView)) {
            return false;
        }
        final ImageView image = (ImageView) view;
        if (scaleDetector == null || imageView != image) {
            imageView = image;
            image.setScaleType(ImageView.ScaleType.MATRIX);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    Matrix matrix = new Matrix(image.getImageMatrix());
                    matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                            detector.getFocusX(), detector.getFocusY());
                    image.setImageMatrix(matrix);
                    return true;
                }
            });
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    Matrix matrix = new Matrix(image.getImageMatrix());
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    image.setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }
}
