/*
 * Accepts only regular files whose names don't start with a dot, so directories and dot-files are
 * both rejected.
 */
package com.renbevia.autopartsz.util;

import java.io.File;
import java.io.FileFilter;

final class NonHiddenFileFilter implements FileFilter {

    @Override
    public boolean accept(File pathname) {
        String name = pathname.getName();
        return pathname.isFile() && !name.startsWith(".");
    }
}
