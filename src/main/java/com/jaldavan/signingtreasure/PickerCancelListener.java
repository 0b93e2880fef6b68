/*
 * Closes the photo list's chooser through the fragment's shared pickerDialog field; the clicked
 * dialog and the button index are ignored.
 */
package com.jaldavan.signingtreasure;

import android.content.DialogInterface;

/** The photo chooser's cancel button: closes the chooser. */
final class PickerCancelListener implements DialogInterface.OnClickListener {

    final UserPhotoListFragment fragment;

    PickerCancelListener(UserPhotoListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        fragment.pickerDialog.dismiss();
    }
}
