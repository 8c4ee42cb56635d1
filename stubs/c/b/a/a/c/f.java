// Stand-in for MPAndroidChart Legend (obfuscated c.b.a.a.c.f) (the real library is not served here).
package c.b.a.a.c;

import com.github.mikephil.charting.components.ComponentBase;

public class f extends ComponentBase {
    public f_2 verticalAlignment = f_2.BOTTOM;
    public c_2 horizontalAlignment = c_2.LEFT;
    public d_2 orientation = d_2.HORIZONTAL;
    public boolean drawInside, wordWrap;
    public float formSize = 8f, formToTextSpace = 3f, xEntrySpace = 6f;

    /** setVerticalAlignment */
    public void a(f_2 alignment) {
        verticalAlignment = alignment;
    }

    /** setHorizontalAlignment */
    public void a(c_2 alignment) {
        horizontalAlignment = alignment;
    }

    /** setOrientation */
    public void a(d_2 orientation) {
        this.orientation = orientation;
    }

    /** setDrawInside */
    public void b(boolean inside) {
        drawInside = inside;
    }

    /** setWordWrapEnabled */
    public void c(boolean wrap) {
        wordWrap = wrap;
    }

    /** setFormSize */
    public void a(float size) {
        formSize = size;
    }

    /** setFormToTextSpace */
    public void b(float space) {
        formToTextSpace = space;
    }

    /** setXEntrySpace */
    public void c(float space) {
        xEntrySpace = space;
    }

    /** LegendHorizontalAlignment */
    public enum c_2 {
        LEFT, CENTER, RIGHT
    }

    /** LegendOrientation */
    public enum d_2 {
        HORIZONTAL, VERTICAL
    }

    /** LegendVerticalAlignment */
    public enum f_2 {
        TOP, CENTER, BOTTOM
    }
}
