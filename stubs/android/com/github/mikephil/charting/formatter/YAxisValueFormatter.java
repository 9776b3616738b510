// Stand-in for MPAndroidChart's YAxisValueFormatter (com.github.mikephil.charting.formatter).
// It is not the library: a y axis keeps one, and the stand-in charts draw no labels with it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

public interface YAxisValueFormatter {

    String getFormattedValue(float value, YAxis yAxis);
}
