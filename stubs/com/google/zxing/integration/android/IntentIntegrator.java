// Stand-in for ZXing IntentIntegrator: a plain scanner (the real library is not served here). initiateScan starts the
// scan screen for a result (request code 0x0000c0de); parseActivityResult reads the scanned text from the
// result's SCAN_RESULT extra, or from the system property zxing.scan.result when the extra is absent.
package com.google.zxing.integration.android;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class IntentIntegrator {
    public static final int REQUEST_CODE = 0x0000c0de;
    /** Not identified; taken here as ONE_D_CODE_TYPES, a guess. */
    public static final Collection<String> f = Collections.unmodifiableList(Arrays.asList("UPC_A", "UPC_E",
            "EAN_8", "EAN_13", "CODE_39", "CODE_93", "CODE_128", "ITF", "RSS_14", "RSS_EXPANDED"));
    private final Activity activity;
    private final Fragment fragment;
    private final Intent intent = new Intent("com.google.zxing.client.android.SCAN");

    public IntentIntegrator(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    protected IntentIntegrator(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public static IntentIntegrator forSupportFragment(Fragment fragment) {
        return new IntentIntegrator(fragment);
    }

    public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return null;
        }
        if (resultCode != Activity.RESULT_OK) {
            return new IntentResult(null);
        }
        String text = data == null ? null : data.getStringExtra("SCAN_RESULT");
        return new IntentResult(text != null ? text : System.getProperty("zxing.scan.result", "1HGCM82633A004352"));
    }

    public void setDesiredBarcodeFormats(Collection<String> formats) {
        intent.putExtra("SCAN_FORMATS", String.join(",", formats));
    }

    public void setPrompt(String prompt) {
        intent.putExtra("PROMPT_MESSAGE", prompt);
    }

    public void setBeepEnabled(boolean enabled) {
        intent.putExtra("BEEP_ENABLED", enabled);
    }

    public void setOrientationLocked(boolean locked) {
        intent.putExtra("SCAN_ORIENTATION_LOCKED", locked);
    }

    public void setBarcodeImageEnabled(boolean enabled) {
        intent.putExtra("BARCODE_IMAGE_ENABLED", enabled);
    }

    public void initiateScan() {
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE);
        } else {
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
