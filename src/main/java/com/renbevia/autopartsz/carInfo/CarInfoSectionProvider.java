/*
 * Supplies section headers for the car info list. List position 0 has no section, and position i
 * maps to carInfoPairs entry i - 1.
 */
package com.renbevia.autopartsz.carInfo;

import com.renbevia.autopartsz.widget.SectionHeaderDecoration;

class CarInfoSectionProvider implements SectionHeaderDecoration.SectionCallback {
    final
    CarInfoDetailsFragment fragment;

    CarInfoSectionProvider(CarInfoDetailsFragment carInfoDetailsFragment) {
        fragment = carInfoDetailsFragment;
    }

    @Override
    public boolean isSectionStart(int i) {
        if (i < 1)
            return false;
        if (i == 1)
            return true;
        // A section starts where a pair's name differs from the previous pair's; names A, A, B at
        // positions 1, 2, 3 give starts at 1 and 3.
        return !fragment.carInfoPairs.get(i - 1).getName().equals(fragment.carInfoPairs.get(i - 2).getName());
    }

    @Override
    public CharSequence getSectionTitle(int i) {
        if (i < 1)
            return "";
        return fragment.carInfoPairs.get(i - 1).getName();
    }
}
