/*
 * Implemented by items that supply a date string for an adapter to display.
 */
package com.renbevia.autopartsz.DownloadReport.model2;

public interface DateAdaptable {
    String getDateForAdapter();
}
