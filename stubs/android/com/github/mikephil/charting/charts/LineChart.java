// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts), written from the app's calls.
// It is not the library: a plain view that keeps its LineData and settings and draws only a frame.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
