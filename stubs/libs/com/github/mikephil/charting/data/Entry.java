// Stand-in for MPAndroidChart v3.1.0, which the registry does not serve: a point (x, y) of a chart.
package com.github.mikephil.charting.data;

public class Entry extends BaseEntry {
    private float x;

    public Entry(float x, float y) {
        super(y);
        this.x = x;
    }

    public float getX() { return x; }

    public void setX(float x) { this.x = x; }
}
