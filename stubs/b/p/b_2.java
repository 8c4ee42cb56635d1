// Stand-in for the Application base class the app extends (obfuscated `b.p.b_2`, likely AndroidX
// MultiDexApplication): a plain Application.
package b.p;

public class b_2 extends android.app.Application {
}
