// Stand-in for MPAndroidChart PieDataSet (obfuscated c.b.a.a.d.q) (the real library is not served here).
package c.b.a.a.d;

import com.github.mikephil.charting.data.DataSet;

import java.util.List;

public class q extends DataSet<r> {
    public float sliceSpace, linePart1Offset = 75f, linePart1Length = 0.3f, linePart2Length = 0.4f;
    public a_2 valuePosition = a_2.INSIDE_SLICE;

    public q(List<r> values, String label) {
        super(values, label);
    }

    /** setSliceSpace (dp) */
    public void d(float space) {
        sliceSpace = space;
    }

    /** setSelectionShift: selection is not drawn by the stand-in. */
    public void c(float shift) {
    }

    /** setValueLinePart1OffsetPercentage */
    public void f(float percent) {
        linePart1Offset = percent;
    }

    /** setValueLinePart1Length */
    public void e(float length) {
        linePart1Length = length;
    }

    /** setValueLinePart2Length */
    public void g(float length) {
        linePart2Length = length;
    }

    /** setYValuePosition */
    public void a(a_2 position) {
        valuePosition = position;
    }

    /** ValuePosition */
    public enum a_2 {
        INSIDE_SLICE, OUTSIDE_SLICE
    }
}
