// Stand-in for MPAndroidChart IFillFormatter (obfuscated c.b.a.a.e.e_2) (the real library is not served here).
package c.b.a.a.e;

public interface e_2 {
    /** getFillLinePosition */
    float a(c.b.a.a.g.b.e_2 dataSet, c.b.a.a.g.a.d_2 dataProvider);
}
