// Stand-in for MPAndroidChart v3.1.0, which the registry does not serve: what a chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {
    String getLabel();

    List<T> getEntries();

    int getColor(int index);

    boolean isDrawValuesEnabled();
}
