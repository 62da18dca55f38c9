// Stand-in for MPAndroidChart v3.1.0, which the registry does not serve: an axis's drawing settings and label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * None of these settings is read when drawing, so no axis line, grid line or formatted label
 * appears, unlike MPAndroidChart.
 */
public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;
    private boolean drawGridLinesBehindData = true;
    private boolean drawAxisLine = true;
    private float granularity = 1f;
    private ValueFormatter valueFormatter = new ValueFormatter() {};

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public boolean isDrawGridLinesBehindDataEnabled() { return drawGridLinesBehindData; }

    public void setDrawGridLinesBehindData(boolean enabled) { drawGridLinesBehindData = enabled; }

    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }

    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }

    public float getGranularity() { return granularity; }

    public void setGranularity(float granularity) { this.granularity = granularity; }

    public ValueFormatter getValueFormatter() { return valueFormatter; }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter == null ? new ValueFormatter() {} : formatter;
    }
}
