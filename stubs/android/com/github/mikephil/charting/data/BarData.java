// Stand-in for MPAndroidChart's BarData (com.github.mikephil.charting.data), written from the app's calls.
// It is not the library.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {

    private float groupSpace = 80f;

    public BarData(List<String> xVals, List<IBarDataSet> dataSets) {
        super(xVals, dataSets);
    }

    public void setGroupSpace(float percent) {
        groupSpace = percent;
    }
}
