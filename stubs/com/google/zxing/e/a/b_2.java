// Stand-in for ZXing IntentResult (obfuscated b_2) (the real library is not served here).
package com.google.zxing.e.a;

import com.google.zxing.integration.android.IntentResult;

public class b_2 extends IntentResult {
    public b_2(String contents) {
        super(contents);
    }
}
