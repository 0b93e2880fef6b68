package com.jaldavan.signingtreasure.ui;

import android.graphics.ImageFormat;
import android.hardware.Camera;

/**
 * Same as the small variant, but it asks for a picture size of 3000 by 1800.
 */
final class LargeFocusCallback implements Camera.AutoFocusCallback {

    LargeFocusCallback(CameraClickListener2 c) {
        clickListener = c;
    }

    final CameraClickListener2 clickListener;

    @Override
    public final void onAutoFocus(boolean success,
                                  Camera camera) {
        if (success) {
            Camera.Parameters params = camera.getParameters();

            if (clickListener.owner.flashMode == 1) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            } else if (params.getFlashMode() != null) {
                // Off only where the camera has flash modes at all.
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            params.setPictureFormat(ImageFormat.JPEG);
            // setParameters can throw a RuntimeException if the device does not support the
            // picture size; the preview size is asked for only where the device lists it.
            if (params.getSupportedPreviewSizes().contains(camera.new Size(4000, 4000))) {
                params.setPreviewSize(4000, 4000);
            }
            params.setJpegThumbnailSize(0, 0);
            params.setPictureSize(3000, 1800);
            camera.setParameters(params);
            camera.takePicture(null, null,
                    clickListener.owner.pictureCallback);
        }
    }
}
