// Stand-in for MPAndroidChart v3.1.0, which the registry does not serve: the series of a bar chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Arrays;

public class BarData extends ChartData<IBarDataSet> {
    public BarData(IBarDataSet... dataSets) { super(Arrays.asList(dataSets)); }
}
