// Stand-in for MPAndroidChart Entry (obfuscated c.b.a.a.d.k) (the real library is not served here).
package c.b.a.a.d;

public class k {
    public float x, y;

    public k(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** getX */
    public float t() {
        return x;
    }
}
