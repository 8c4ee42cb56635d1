/*
 * Decides where section headers go in HistoryHomeFragment's item list and which title each one
 * shows. A section starts wherever the item class changes, and the title depends on whether the
 * item is a String.
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.widget.SectionHeaderDecoration;

class HistoryHeaderProvider implements SectionHeaderDecoration.SectionCallback {

    final HistoryHomeFragment fragment;

    HistoryHeaderProvider(HistoryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isSectionStart(int position) {
        // Position 0 always starts a section. For example, items [String, String, X] start
        // sections at 0 and 2 only.
        return position == 0
                || (fragment.items.get(position).getClass() != fragment.items.get(position - 1).getClass());
    }

    @Override
    public CharSequence getSectionTitle(int position) {
        // String items get partByVin_history_ttl, and items of any other type get
        // report_history_ttl.
        return AppUtils.getStringResource(fragment.items.get(position) instanceof String
                ? R.string.partByVin_history_ttl : R.string.report_history_ttl);
    }
}
