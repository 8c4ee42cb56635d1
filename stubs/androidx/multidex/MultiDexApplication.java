// Stand-in for AndroidX MultiDexApplication, the Application base class the app extends: a plain Application.
package androidx.multidex;

public class MultiDexApplication extends android.app.Application {
}
