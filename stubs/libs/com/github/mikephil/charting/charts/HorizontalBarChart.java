// Stand-in for MPAndroidChart v3.1.0, which the registry does not serve: draws each entry as a plain horizontal bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Each bar runs from the left edge, which is the smallest y, rather than from zero as in
 * MPAndroidChart.
 */
public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context) { super(context); }

    public HorizontalBarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void drawData(Canvas canvas) {
        float[] b = bounds();
        float w = getWidth() - offsetLeft - offsetRight;
        float h = getHeight() - offsetTop - offsetBottom;
        float slot = h / (b[1] - b[0] + 1f);
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry e = set.getEntries().get(i);
                paint.setColor(set.getColor(i));
                float top = offsetTop + (e.getX() - b[0]) * slot + slot * 0.15f;
                float right = offsetLeft + (e.getY() - b[2]) / (b[3] - b[2]) * w;
                canvas.drawRect(offsetLeft, top, right, top + slot * 0.7f, paint);
            }
        }
    }
}
