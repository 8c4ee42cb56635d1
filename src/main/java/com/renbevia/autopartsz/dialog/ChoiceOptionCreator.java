/*
 * Rebuilds ChoiceOption objects during Parcelable unmarshalling; createFromParcel delegates to the
 * parcel constructor, which reads id, label and icon in the order writeToParcel writes them.
 */
package com.renbevia.autopartsz.dialog;

import android.os.Parcel;
import android.os.Parcelable;

final class ChoiceOptionCreator implements Parcelable.Creator<ChooseOptionDialogFragment.ChoiceOption> {
    @Override
    public ChooseOptionDialogFragment.ChoiceOption createFromParcel(Parcel parcel) {
        return new ChooseOptionDialogFragment.ChoiceOption(parcel);
    }

    @Override
    public ChooseOptionDialogFragment.ChoiceOption[] newArray(int size) {
        return new ChooseOptionDialogFragment.ChoiceOption[size];

    }

}
