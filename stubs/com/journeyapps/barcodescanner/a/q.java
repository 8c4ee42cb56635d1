// Stand-in for the journeyapps scanner's DisplayConfiguration (obfuscated q) (the real library is not served here).
package com.journeyapps.barcodescanner.a;

public class q {
}
