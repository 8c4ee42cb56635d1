// Stand-in for MPAndroidChart ILineDataSet, the real name of c.b.a.a.g.b.e_2 (the real library is not served here).
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet extends c.b.a.a.g.b.e_2 {
}
