// Stand-in for MPAndroidChart XAxis (obfuscated c.b.a.a.c.i) (the real library is not served here).
package c.b.a.a.c;

public class i extends c.b.a.a.c.a_2 {
    public a_2 position = a_2.TOP;

    /** setPosition */
    public void a(a_2 position) {
        this.position = position;
    }

    /** XAxisPosition */
    public enum a_2 {
        TOP, BOTTOM
    }
}
