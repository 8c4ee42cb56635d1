// Stand-in for ZXing IntentResult (the real library is not served here).
package com.google.zxing.integration.android;

public class IntentResult {
    private final String contents;

    public IntentResult(String contents) {
        this.contents = contents;
    }

    public String getContents() {
        return contents;
    }
}
