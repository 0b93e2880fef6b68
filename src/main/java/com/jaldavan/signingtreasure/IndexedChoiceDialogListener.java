package com.jaldavan.signingtreasure;

import android.content.DialogInterface;

/** The photo chooser's items: 0 takes a photo for the slot, 1 picks one from the gallery. */
final class IndexedChoiceDialogListener implements DialogInterface.OnClickListener {

    final RegStep4Fragment fragment;
    final int slot;

    IndexedChoiceDialogListener(RegStep4Fragment fragment, int slot) {
        this.fragment = fragment;
        this.slot = slot;
    }

    public void onClick(DialogInterface dialog, int which) {
        ((MainActivity) fragment.getActivity()).choosePicture(fragment, slot, which);
    }
}
