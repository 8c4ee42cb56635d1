// Stand-in for MPAndroidChart BarEntry (obfuscated c.b.a.a.d.c_2): a stacked bar (the real library is not served here).
package c.b.a.a.d;

public class c_2 extends k {
    public final float[] values;

    public c_2(float x, float[] values) {
        super(x, sum(values));
        this.values = values;
    }

    private static float sum(float[] values) {
        float sum = 0;
        for (float v : values) {
            sum += v;
        }
        return sum;
    }
}
