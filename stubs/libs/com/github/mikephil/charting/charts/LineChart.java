// Stand-in for MPAndroidChart v3.1.0, which the registry does not serve: draws each data set as a plain polyline.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Draws only line segments in each set's first colour, with no circles, values or axes, unlike
 * MPAndroidChart, which draws circles by default.
 */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) { super(context); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void drawData(Canvas canvas) {
        float[] b = bounds();
        float w = getWidth() - offsetLeft - offsetRight;
        float h = getHeight() - offsetTop - offsetBottom;
        paint.setStyle(Paint.Style.STROKE);
        for (ILineDataSet set : mData.getDataSets()) {
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(Math.max(1f, set.getLineWidth()));
            List<Entry> entries = set.getEntries();
            for (int i = 1; i < entries.size(); i++) {
                Entry a = entries.get(i - 1), c = entries.get(i);
                canvas.drawLine(
                        offsetLeft + (a.getX() - b[0]) / (b[1] - b[0]) * w, offsetTop + h - (a.getY() - b[2]) / (b[3] - b[2]) * h,
                        offsetLeft + (c.getX() - b[0]) / (b[1] - b[0]) * w, offsetTop + h - (c.getY() - b[2]) / (b[3] - b[2]) * h,
                        paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
    }
}
