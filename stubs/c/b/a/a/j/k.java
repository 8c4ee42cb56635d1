// Stand-in for MPAndroidChart ViewPortHandler (obfuscated c.b.a.a.j.k): the chart's content area (the real
// library is not served here).
package c.b.a.a.j;

import android.graphics.RectF;

public class k {
    public final RectF content = new RectF();
}
