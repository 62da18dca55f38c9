// Stand-in for MPAndroidChart v3.1.0, which the registry does not serve: a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
