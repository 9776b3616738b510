// Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting.data), written from the app's calls.
// It is not the library: a bar's value, or its stacked parts (the value is then their sum).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private float[] vals;

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }

    public BarEntry(float[] vals, int xIndex) {
        super(sum(vals), xIndex);
        this.vals = vals;
    }

    /** The stacked parts, or null for a plain bar. */
    public float[] getVals() {
        return vals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        if (vals != null) {
            for (float v : vals) {
                sum += v;
            }
        }
        return sum;
    }
}
