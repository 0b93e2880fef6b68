package com.jaldavan.signingtreasure.ui;

import android.graphics.ImageFormat;
import android.hardware.Camera;

final class CameraFourAutoFocusCallback implements Camera.AutoFocusCallback {

    final CameraFourClickListener owner;

    CameraFourAutoFocusCallback(CameraFourClickListener cameraFourClickListener) {

        super();
        this.owner = cameraFourClickListener;
    }

    public final void onAutoFocus(boolean flag, Camera mCamera) {

        // If focusing fails, nothing is taken and the user must press again.
        if (flag) {

            Camera.Parameters parameters = mCamera.getParameters();
            if (owner.owner.flashMode == 1) {

                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            }
            parameters.setPictureFormat(ImageFormat.JPEG);
            // A width of 0 requests no JPEG thumbnail.
            parameters.setJpegThumbnailSize(0, -1);
            // Asks for 2560x1920; setParameters can throw where the device does not support that
            // size.
            parameters.setPictureSize(2560, 1920);
            mCamera.setParameters(parameters);
            mCamera.takePicture(null, null, owner.owner.pictureCallback);
        }

    }
}
