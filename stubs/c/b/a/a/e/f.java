// Stand-in for MPAndroidChart IValueFormatter (obfuscated c.b.a.a.e.f) (the real library is not served here).
package c.b.a.a.e;

public interface f {
    /** getFormattedValue */
    String a(float value, c.b.a.a.d.k entry, int dataSetIndex, c.b.a.a.j.k viewPortHandler);
}
