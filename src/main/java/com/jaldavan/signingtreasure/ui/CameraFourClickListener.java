/*
 * Handles the back, flash and shutter buttons of CameraFourFragment. Back sends message code 0 to
 * the host, flash toggles flashMode between 0 and 1 with a matching icon, and shutter starts
 * autofocus, whose CameraFourAutoFocusCallback reads that flashMode and takes the picture.
 */
package com.jaldavan.signingtreasure.ui;

import android.os.Message;
import android.view.View;

import com.jaldavan.signingtreasure.R;

final class CameraFourClickListener implements View.OnClickListener {

    final CameraFourFragment owner;

    CameraFourClickListener(CameraFourFragment cameraFourFragment) {

        super();

        this.owner = cameraFourFragment;
    }

    public final void onClick(View v) {

        Message msg;

        switch (v.getId()) {

            case R.id.camera_four_back:

                msg = new Message();
                msg.what = 0;
                owner.host.onResult(msg);

                break;

            case R.id.camera_four_position:

                if (owner.flashMode == 0) {
                    owner.flashMode = 1;
                    owner.flashButton.setImageResource(R.drawable.btn_flash);

                } else {
                    owner.flashMode = 0;
                    owner.flashButton.setImageResource(R.drawable.btn_no_flash);
                }

                break;

            case R.id.camera_four_shutter:

                // Capture waits for focus; the callback reaches the fragment's camera settings
                // through this listener's owner field.
                owner.camera.autoFocus(new CameraFourAutoFocusCallback(this));

                break;

        }

    }
}
