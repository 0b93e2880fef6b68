/*
 * Routes the three buttons of the CameraFragment screen: back sends message code 0 to the host,
 * the flash button toggles the fragment's flashMode between 0 and 1 and swaps its icon, and the
 * shutter starts autofocus with a SmallFocusCallback built from this listener.
 */
package com.jaldavan.signingtreasure.ui;

import android.os.Message;
import android.view.View;

import com.jaldavan.signingtreasure.R;

final class CameraClickListener implements View.OnClickListener {

    final CameraFragment owner;

    CameraClickListener(CameraFragment cameraFragment) {

        super();

        this.owner = cameraFragment;
    }

    public final void onClick(View v) {

        Message msg;

        switch (v.getId()) {

            case R.id.camera_back:

                msg = new Message();
                msg.what = 0;
                owner.host.onResult(msg);

                break;

            case R.id.camera_position:

                // The icon follows the new mode: switching to 1 shows btn_flash, and switching to
                // 0 shows btn_no_flash.
                if (owner.flashMode == 0) {
                    owner.flashMode = 1;
                    owner.flashButton.setImageResource(R.drawable.btn_flash);

                } else {
                    owner.flashMode = 0;
                    owner.flashButton.setImageResource(R.drawable.btn_no_flash);
                }

                break;

            case R.id.camera_shutter:

                owner.camera.autoFocus(new SmallFocusCallback(this));

                break;

        }

    }
}
