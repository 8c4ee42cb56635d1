// Stand-in for Lottie LottieCompositionFactory: reads the raw resource (the real library is not served here).
package com.airbnb.lottie;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Any resource bytes succeed here, where Lottie parses the JSON and returns invalid data as an
 * exception.
 */
public class LottieCompositionFactory {
    public static LottieResult<LottieComposition> fromRawResSync(Context context, int rawRes) {
        try (InputStream in = context.getResources().openRawResource(rawRes)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new LottieResult<>(new LottieComposition(out.toByteArray()), null);
        } catch (Exception e) {
            return new LottieResult<>(null, e);
        }
    }
}
