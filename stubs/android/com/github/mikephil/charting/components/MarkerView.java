// Stand-in for MPAndroidChart's MarkerView (com.github.mikephil.charting.components), written from the app's calls.
// It is not the library: a RelativeLayout holding the given layout; the stand-in charts never show it.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Fills the marker's views for the selected entry. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Horizontal offset of the marker from the selected point. */
    public abstract int getXOffset(float xpos);

    /** Vertical offset of the marker from the selected point. */
    public abstract int getYOffset(float ypos);
}
