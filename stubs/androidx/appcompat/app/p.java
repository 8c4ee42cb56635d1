// Stand-in for AndroidX AppCompatDelegate (obfuscated name `p`): only the vector flag the app sets.
package androidx.appcompat.app;

public class p {
    static boolean sCompatVectorFromResources;

    /** setCompatVectorFromResourcesEnabled */
    public static void a(boolean enabled) {
        sCompatVectorFromResources = enabled;
    }
}
