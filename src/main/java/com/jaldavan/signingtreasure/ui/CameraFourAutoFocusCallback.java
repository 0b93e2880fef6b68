/*
 * Runs when autofocus finishes on the four-button camera screen and, only on success, sets up and
 * fires the capture; a failed focus takes no picture, so the user must press the shutter again.
 * Flash follows the fragment's flashMode, and the JPEG goes to the fragment's pictureCallback.
 */
package com.jaldavan.signingtreasure.ui;

import android.graphics.ImageFormat;
import android.hardware.Camera;

final class CameraFourAutoFocusCallback implements Camera.AutoFocusCallback {

    final CameraFourClickListener owner;

    CameraFourAutoFocusCallback(CameraFourClickListener cameraFourClickListener) {

        super();
        this.owner = cameraFourClickListener;
    }

    public final void onAutoFocus(boolean success, Camera camera) {

        if (success) {

            Camera.Parameters parameters = camera.getParameters();
            if (owner.owner.flashMode == 1) {

                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            } else if (parameters.getFlashMode() != null) {
                // Off only where the camera has flash modes at all.
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            parameters.setPictureFormat(ImageFormat.JPEG);
            // A width and height of 0 request no JPEG thumbnail.
            parameters.setJpegThumbnailSize(0, 0);
            // The output size is fixed at 2560 by 1920, wider than tall; PictureFragment later
            // turns types 4 and 5 by 90 degrees.
            parameters.setPictureSize(2560, 1920);
            camera.setParameters(parameters);
            // The shutter and raw callbacks are null, so only the JPEG bytes come back.
            camera.takePicture(null, null, owner.owner.pictureCallback);
        }

    }
}
