package com.jaldavan.signingtreasure;

import android.app.Fragment;
import android.content.DialogInterface;
import android.webkit.ValueCallback;

/**
 * The photo chooser's items: 0 takes a photo for the slot, 1 picks one from the gallery; the
 * photo then goes to the fragment's onReceiveValue.
 */
class IndexedChoiceDialogListener implements DialogInterface.OnClickListener {

    final Fragment fragment;
    final int slot;

    IndexedChoiceDialogListener(Fragment fragment, int slot) {
        this.fragment = fragment;
        this.slot = slot;
    }

    /**
     * The host must be MainActivity and the fragment must implement ValueCallback, or these casts
     * throw. which is passed on unchanged as the chooser item.
     */
    public void onClick(DialogInterface dialog, int which) {
        ((MainActivity) fragment.getActivity()).choosePicture((ValueCallback) fragment, slot, which);
    }
}
