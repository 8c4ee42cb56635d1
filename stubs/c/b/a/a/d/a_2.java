// Stand-in for MPAndroidChart BarData (obfuscated c.b.a.a.d.a_2) (the real library is not served here).
package c.b.a.a.d;

import com.github.mikephil.charting.data.ChartData;

import java.util.List;

public class a_2 extends ChartData<c.b.a.a.g.b.a_2> {
    public a_2(List<c.b.a.a.g.b.a_2> sets) {
        super(sets);
    }
}
