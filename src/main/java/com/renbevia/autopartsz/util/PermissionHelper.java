/*
 * Checks camera and storage write permissions for an activity or a fragment. Each method returns
 * true when the permission is already granted; otherwise it starts the system request with the
 * given requestCode and returns false, so the caller must continue from the permission result
 * callback.
 */
package com.renbevia.autopartsz.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

public class PermissionHelper {

    /**
     * Returning false only means a request was started, not that it was denied.
     */
    public static boolean checkCameraPermission(Activity activity, int requestCode) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
            return false;
        }
        return true;
    }

    public static boolean checkStoragePermission(Activity activity, int requestCode) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Fragment versions check against the host activity, so the fragment must be attached, but
     * request through the fragment so the result arrives in the fragment's own
     * onRequestPermissionsResult.
     */
    public static boolean checkCameraPermission(Fragment fragment,int requestCode) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
            return false;
        }
        return true;
    }

    public static boolean checkStoragePermission(Fragment fragment,int requestCode) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            return false;
        }
        return true;
    }
}
