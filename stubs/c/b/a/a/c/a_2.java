// Stand-in for MPAndroidChart AxisBase (obfuscated c.b.a.a.c.a_2) (the real library is not served here).
package c.b.a.a.c;

import android.graphics.Color;

import com.github.mikephil.charting.components.ComponentBase;

public class a_2 extends ComponentBase {
    public c.b.a.a.e.d_2 formatter;
    public float minimum = Float.NaN;
    public int labelCount = 6, axisLineColor = Color.GRAY;
    public boolean drawGridLines = true;

    /** setValueFormatter */
    public void a(c.b.a.a.e.d_2 formatter) {
        this.formatter = formatter;
    }

    /** setAxisMinimum */
    public void a(float minimum) {
        this.minimum = minimum;
    }
}
