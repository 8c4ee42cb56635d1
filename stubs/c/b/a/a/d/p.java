// Stand-in for MPAndroidChart PieData (obfuscated c.b.a.a.d.p) (the real library is not served here).
package c.b.a.a.d;

import com.github.mikephil.charting.data.ChartData;

import java.util.ArrayList;
import java.util.Collections;

public class p extends ChartData<q> {
    public p(q set) {
        super(new ArrayList<>(Collections.singletonList(set)));
    }
}
