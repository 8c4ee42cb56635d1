// Stand-in for MPAndroidChart ILineDataSet (obfuscated c.b.a.a.g.b.e_2) (the real library is not served here).
package c.b.a.a.g.b;

public interface e_2 {
}
