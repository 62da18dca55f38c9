// Stand-in for MPAndroidChart v3.1.0, which the registry does not serve: draws each entry as a plain vertical bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws only bars, each 0.7 of its slot wide and rising from the smallest y rather than from zero,
 * with no axes, values or shadows, unlike MPAndroidChart.
 */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow = false;

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }

    public boolean isDrawBarShadowEnabled() { return drawBarShadow; }

    @Override
    protected void drawData(Canvas canvas) {
        float[] b = bounds();
        float w = getWidth() - offsetLeft - offsetRight;
        float h = getHeight() - offsetTop - offsetBottom;
        float slot = w / (b[1] - b[0] + 1f);
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry e = set.getEntries().get(i);
                paint.setColor(set.getColor(i));
                float left = offsetLeft + (e.getX() - b[0]) * slot + slot * 0.15f;
                float top = offsetTop + h - (e.getY() - b[2]) / (b[3] - b[2]) * h;
                canvas.drawRect(left, top, left + slot * 0.7f, offsetTop + h, paint);
            }
        }
    }
}
