// Stand-in for MPAndroidChart's Entry (com.github.mikephil.charting.data), written from the app's calls.
// It is not the library: it only keeps a value and its x index.
package com.github.mikephil.charting.data;

public class Entry {

    private float val;
    private int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }
}
