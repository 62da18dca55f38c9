// Stand-in for MPAndroidChart v3.1.0, which the registry does not serve: a view that holds chart data and draws it plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Touch, highlight, marker, listener, description and legend settings are only stored: this stub
 * draws none of them and handles no touch, unlike MPAndroidChart.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float offsetLeft = 8f, offsetTop = 8f, offsetRight = 8f, offsetBottom = 8f;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private boolean touchEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private OnChartValueSelectedListener selectionListener;
    private IMarker marker;
    private Highlight[] highlighted;

    public Chart(Context context) { super(context); }

    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }

    public Chart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public T getData() { return mData; }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public boolean isTouchEnabled() { return touchEnabled; }

    public boolean isHighlightPerTapEnabled() { return highlightPerTapEnabled; }

    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTapEnabled = enabled; }

    public float getDragDecelerationFrictionCoef() { return dragDecelerationFrictionCoef; }

    public void setDragDecelerationFrictionCoef(float coef) { dragDecelerationFrictionCoef = coef; }

    /**
     * Offsets are used as pixels here, whereas MPAndroidChart converts them from dp.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsetLeft = Math.max(0f, left);
        offsetTop = Math.max(0f, top);
        offsetRight = Math.max(0f, right);
        offsetBottom = Math.max(0f, bottom);
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { selectionListener = listener; }

    public OnChartValueSelectedListener getOnChartValueSelectedListener() { return selectionListener; }

    public void setMarker(IMarker marker) { this.marker = marker; }

    public IMarker getMarker() { return marker; }

    public void highlightValues(Highlight[] highs) {
        highlighted = highs;
        invalidate();
    }

    public Highlight[] getHighlighted() { return highlighted; }

    /**
     * Both animate calls just redraw at once and ignore duration and easing, unlike
     * MPAndroidChart, which animates.
     */
    public void animateY(int durationMillis, Easing.EasingFunction easing) { invalidate(); }

    public void animateXY(int durationMillisX, int durationMillisY) { invalidate(); }

    public void notifyDataSetChanged() { invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0) {
            paint.setColor(Color.GRAY);
            paint.setTextSize(14f * getResources().getDisplayMetrics().density);
            canvas.drawText("No chart data available.", offsetLeft, getHeight() / 2f, paint);
            return;
        }
        drawData(canvas);
    }

    /** Draws the data inside the offsets; only called when there is data. */
    protected abstract void drawData(Canvas canvas);
}
