// Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting.highlight).
// It is not the library: the app only names it as a listener parameter, and nothing highlights.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
