// Stand-in for MPAndroidChart's IDataSet (com.github.mikephil.charting.interfaces.datasets).
// It is not the library: the common type of the stand-in data sets.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {

    String getLabel();

    List<T> getYVals();
}
