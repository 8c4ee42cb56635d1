// Stand-in for MPAndroidChart LineDataProvider (obfuscated c.b.a.a.g.a.d_2) (the real library is not served here).
package c.b.a.a.g.a;

public interface d_2 {
}
