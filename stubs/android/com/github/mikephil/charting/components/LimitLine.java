// Stand-in for MPAndroidChart's LimitLine (com.github.mikephil.charting.components), written from the app's calls.
// It is not the library: a value and label on an axis, with its line settings.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine extends ComponentBase {

    public enum LimitLabelPosition {
        LEFT_TOP
    }

    private float limit;
    private String label;
    private int lineColor = Color.RED;
    private float[] dash;
    private LimitLabelPosition labelPosition;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        // Only stores them; MPAndroidChart builds a DashPathEffect.
        dash = new float[]{lineLength, spaceLength, phase};
    }

    public void setLabelPosition(LimitLabelPosition position) {
        labelPosition = position;
    }
}
