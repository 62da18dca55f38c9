// Stand-in for MPAndroidChart v3.1.0, which the registry does not serve: a value of a chart.
package com.github.mikephil.charting.data;

public abstract class BaseEntry {
    private float y;

    protected BaseEntry(float y) { this.y = y; }

    public float getY() { return y; }

    public void setY(float y) { this.y = y; }
}
