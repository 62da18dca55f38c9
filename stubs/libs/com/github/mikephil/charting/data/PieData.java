// Stand-in for MPAndroidChart v3.1.0, which the registry does not serve: the one data set of a pie chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.Collections;

public class PieData extends ChartData<IPieDataSet> {
    public PieData(IPieDataSet dataSet) {
        super(dataSet == null ? Collections.emptyList() : Collections.singletonList(dataSet));
    }
}
