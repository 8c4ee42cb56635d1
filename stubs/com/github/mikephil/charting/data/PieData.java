// Stand-in for MPAndroidChart PieData (the real library is not served here).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet set) {
        super(new ArrayList<>(Collections.singletonList(set)));
    }
}
