/*
 * Keeps one progress dialog per fragment, created on the first showProgress and reused after that.
 * Each call resets its title, message and cancelability before showing it again.
 */
package com.jaldavan.signingtreasure;

import android.app.Fragment;
import android.app.ProgressDialog;

/**
 * Base of the app's fragments: one progress dialog that can be shown and closed.
 */
public class ProgressDialogFragment extends Fragment {

    private ProgressDialog progressDialog;

    public void showProgress(int titleRes, int messageRes, boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setTitle(titleRes);
        progressDialog.setMessage(getString(messageRes));
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void dismissProgress() {
        // The dialog stays null until the first showProgress, so calling this earlier, or when
        // nothing is shown, does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
