// Stand-in for ZXing IntentIntegrator (obfuscated a_2), the same scanner as IntentIntegrator (the real library
// is not served here).
package com.google.zxing.e.a;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class a_2 extends IntentIntegrator {
    public a_2(Activity activity) {
        super(activity);
    }

    a_2(Fragment fragment) {
        super(fragment);
    }

    /** forSupportFragment */
    public static a_2 a(Fragment fragment) {
        return new a_2(fragment);
    }

    /** parseActivityResult */
    public static b_2 a(int requestCode, int resultCode, Intent data) {
        IntentResult result = parseActivityResult(requestCode, resultCode, data);
        return result == null ? null : new b_2(result.a());
    }
}
