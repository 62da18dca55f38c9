// Stand-in for MPAndroidChart v3.1.0, which the registry does not serve: one bar (position x, height y).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) { super(x, y); }
}
