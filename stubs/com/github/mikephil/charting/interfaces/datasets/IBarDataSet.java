// Stand-in for MPAndroidChart IBarDataSet (the real library is not served here).
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
