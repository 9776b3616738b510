// Stand-in for MPAndroidChart's IScatterDataSet (com.github.mikephil.charting.interfaces.datasets).
// It is not the library: the type the app's data-set lists are declared with.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IScatterDataSet extends IDataSet<Entry> {
}
