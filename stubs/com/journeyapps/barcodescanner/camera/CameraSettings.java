// Stand-in for the journeyapps scanner's CameraSettings: the stand-in camera uses its defaults.
package com.journeyapps.barcodescanner.camera;

public class CameraSettings {
}
