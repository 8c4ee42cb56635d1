// Stand-in for the journeyapps scanner's DisplayConfiguration (the real library is not served here).
package com.journeyapps.barcodescanner.camera;

public class DisplayConfiguration {
}
