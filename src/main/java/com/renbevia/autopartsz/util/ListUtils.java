/*
 * Null-safe emptiness checks for ArrayList, in which null counts as empty, so isNotEmpty(null) is
 * false.
 */
package com.renbevia.autopartsz.util;

import java.util.ArrayList;

public class ListUtils {

    public static boolean isEmpty(ArrayList list) {
        return list == null || list.size() == 0;
    }

    public static boolean isNotEmpty(ArrayList list) {
        return list != null && list.size() > 0;
    }
}
