package com.renbevia.autopartsz.util;

import android.os.Environment;

import com.renbevia.autopartsz.App;

import java.io.File;

/**
 * The app's folder for the resized avatar jpgs, and removal of the temporary upload file.
 */
public class FileHelper {

    public static File getImageDir() {
        return App.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
