// Stand-in for MPAndroidChart IBarDataSet (obfuscated c.b.a.a.g.b.a_2) (the real library is not served here).
package c.b.a.a.g.b;

public interface a_2 {
}
