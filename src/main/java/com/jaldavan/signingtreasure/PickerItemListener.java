package com.jaldavan.signingtreasure;

/** The photo list's chooser items: the same work as IndexedChoiceDialogListener. */
final class PickerItemListener extends IndexedChoiceDialogListener {

    PickerItemListener(UserPhotoListFragment fragment, int slot) {
        // The fragment must implement ValueCallback, because choosePicture receives it cast.
        super(fragment, slot);
    }
}
