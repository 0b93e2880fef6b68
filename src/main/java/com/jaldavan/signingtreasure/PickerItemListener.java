package com.jaldavan.signingtreasure;

import android.content.DialogInterface;

/** The photo chooser's items: 0 takes a photo for the slot, 1 picks one from the gallery. */
final class PickerItemListener implements DialogInterface.OnClickListener {

    final UserPhotoListFragment fragment;
    final int slot;

    PickerItemListener(UserPhotoListFragment fragment, int slot) {
        this.fragment = fragment;
        this.slot = slot;
    }

    public void onClick(DialogInterface dialog, int which) {
        ((MainActivity) fragment.getActivity()).choosePicture(fragment, slot, which);
    }
}
