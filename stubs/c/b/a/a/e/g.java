// Stand-in for MPAndroidChart PercentFormatter (obfuscated c.b.a.a.e.g) (the real library is not served here).
package c.b.a.a.e;

import java.text.DecimalFormat;

public class g implements f {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String a(float value, c.b.a.a.d.k entry, int dataSetIndex, c.b.a.a.j.k viewPortHandler) {
        return format.format(value) + " %";
    }
}
