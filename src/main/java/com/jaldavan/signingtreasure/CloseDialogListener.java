/*
 * Closes the photo step's chooser through the fragment's shared chooserDialog field; the clicked
 * dialog and the button index are ignored.
 */
package com.jaldavan.signingtreasure;

import android.content.DialogInterface;

/** The photo chooser's cancel button: closes the chooser. */
final class CloseDialogListener implements DialogInterface.OnClickListener {

    final RegStep4Fragment fragment;

    CloseDialogListener(RegStep4Fragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        fragment.chooserDialog.dismiss();
    }
}
