// Stand-in for MPAndroidChart's IBarDataSet (com.github.mikephil.charting.interfaces.datasets).
// It is not the library: the type the app's data-set lists are declared with.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
