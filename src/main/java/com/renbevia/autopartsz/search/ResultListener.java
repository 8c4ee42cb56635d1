/*
 * Single callback carrying an integer code with an untyped object that receivers must cast.
 */
package com.renbevia.autopartsz.search;

public interface ResultListener {
    void onResult(int code, Object object);
}
