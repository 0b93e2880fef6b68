/*
 * Handles clicks from the three camera buttons of CameraFragment2, telling them apart by view id.
 * The shutter starts autofocus, and LargeFocusCallback takes the picture once focus succeeds. The
 * light button flips the fragment's flashMode between 0 and 1 and swaps its icon. The back button
 * sends a message with what 0 to the fragment's StepListener.
 */
package com.jaldavan.signingtreasure.ui;

import android.os.Message;
import android.view.View;

import com.jaldavan.signingtreasure.R;

final class CameraClickListener2 implements View.OnClickListener {

    CameraClickListener2(CameraFragment2 fragment) {
        owner = fragment;
    }

    final CameraFragment2 owner;

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {

            case R.id.camera_two_shutter:
                owner.camera.autoFocus(new LargeFocusCallback(this));
                break;

            case R.id.camera_two_light:
                // Only the state changes here; LargeFocusCallback reads flashMode during the next
                // capture, so a toggle takes effect on the following shot.
                if (owner.flashMode == 0) {
                    //闪光灯开
                    owner.flashMode = 1;
                    owner.flashButton.setImageResource(R.drawable.btn_flash);

                } else {
                    //闪光灯关
                    owner.flashMode = 0;
                    owner.flashButton.setImageResource(R.drawable.btn_no_flash);
                }
                break;

            case R.id.camera_two_back:
                Message m = new Message();
                m.what = 0;
                owner.listener.onMessage(m);
                break;
            default:
                break;
        }

    }
}
