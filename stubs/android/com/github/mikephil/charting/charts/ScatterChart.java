// Stand-in for MPAndroidChart's ScatterChart (com.github.mikephil.charting.charts), written from the app's calls.
// It is not the library: a plain view that keeps its ScatterData and settings and draws only a frame.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ScatterData;

public class ScatterChart extends BarLineChartBase<ScatterData> {

    public enum ScatterShape {
        CIRCLE
    }

    public ScatterChart(Context context) {
        super(context);
    }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
