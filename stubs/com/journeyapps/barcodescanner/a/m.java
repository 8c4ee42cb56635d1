// Stand-in for the journeyapps scanner's CameraSettings (obfuscated m): the stand-in camera uses its defaults.
package com.journeyapps.barcodescanner.a;

public class m {
}
