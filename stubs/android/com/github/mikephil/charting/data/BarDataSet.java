// Stand-in for MPAndroidChart's BarDataSet (com.github.mikephil.charting.data), written from the app's calls.
// It is not the library: it keeps the bar settings it is given.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private int barShadowColor;
    private int barBorderColor;
    private int highLightAlpha;
    private float barSpacePercent;
    private String[] stackLabels;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setBarShadowColor(int color) {
        barShadowColor = color;
    }

    public void setBarBorderColor(int color) {
        barBorderColor = color;
    }

    public void setHighLightAlpha(int alpha) {
        highLightAlpha = alpha;
    }

    public void setBarSpacePercent(float percent) {
        barSpacePercent = percent;
    }

    public void setStackLabels(String[] labels) {
        stackLabels = labels;
    }
}
