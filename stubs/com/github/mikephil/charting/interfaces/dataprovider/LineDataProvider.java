// Stand-in for MPAndroidChart LineDataProvider (the real library is not served here).
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
