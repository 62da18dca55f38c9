// Stand-in for MPAndroidChart v3.1.0, which the registry does not serve: values as percentages, e.g. "42.5 %".
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.util.Locale;

public class PercentFormatter extends ValueFormatter {
    public PercentFormatter() {
    }

    public PercentFormatter(PieChart chart) {
    }

    @Override
    public String getFormattedValue(float value) {
        return String.format(Locale.ENGLISH, "%.1f %%", value);
    }
}
