// Stand-in for MPAndroidChart ILineDataSet (the real library is not served here).
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
