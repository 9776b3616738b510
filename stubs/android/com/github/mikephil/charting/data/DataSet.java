// Stand-in for MPAndroidChart's DataSet (com.github.mikephil.charting.data), written from the app's calls.
// It is not the library: it keeps the entries, label, colours and value settings it is given.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    private List<T> yVals;
    private String label;
    /**
     * Starts empty, unlike the library, whose data sets start with one default colour, so
     * getColors gives an empty list here until a colour is set.
     */
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private float valueTextSize = 17f;
    private boolean highlightEnabled = true;

    public DataSet(List<T> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<T>() : yVals;
        this.label = label;
    }

    /** Replaces the entries. */
    public void setYVals(List<T> yVals) {
        this.yVals = yVals == null ? new ArrayList<T>() : yVals;
    }

    @Override
    public List<T> getYVals() {
        return yVals;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int color : colors) {
            this.colors.add(color);
        }
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }
}
