// Stand-in for MPAndroidChart IAxisValueFormatter (obfuscated c.b.a.a.e.d_2) (the real library is not served here).
package c.b.a.a.e;

public interface d_2 {
    /** getFormattedValue */
    String a(float value, c.b.a.a.c.a_2 axis);
}
