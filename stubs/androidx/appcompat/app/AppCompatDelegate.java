// Stand-in for AndroidX AppCompatDelegate: only the vector flag the app sets.
package androidx.appcompat.app;

public class AppCompatDelegate {
    static boolean sCompatVectorFromResources;

    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
        sCompatVectorFromResources = enabled;
    }
}
