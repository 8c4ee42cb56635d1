// Stand-in for MPAndroidChart PieEntry (obfuscated c.b.a.a.d.r) (the real library is not served here).
package c.b.a.a.d;

public class r extends k {
    public r(float value) {
        super(0f, value);
    }
}
