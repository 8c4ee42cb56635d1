// Stand-in for MPAndroidChart BarDataSet (obfuscated c.b.a.a.d.b_2) (the real library is not served here).
package c.b.a.a.d;

import com.github.mikephil.charting.data.DataSet;

import java.util.List;

public class b_2 extends DataSet<c_2> implements c.b.a.a.g.b.a_2 {
    public String[] stackLabels = {};

    public b_2(List<c_2> values, String label) {
        super(values, label);
    }

    /** setDrawIcons: the stand-in's entries carry no icons. */
    public void b(boolean draw) {
    }

    /** setStackLabels */
    public void a(String[] labels) {
        stackLabels = labels;
    }
}
