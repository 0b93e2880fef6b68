/*
 * Once autofocus succeeds, sets the flash mode, the JPEG format and a 2600 by 1200 picture size,
 * then takes the picture through the owner fragment's pictureCallback. When focus fails, nothing
 * happens and the shutter has to be pressed again.
 */
package com.jaldavan.signingtreasure.ui;

import android.graphics.ImageFormat;
import android.hardware.Camera;

final class SmallFocusCallback implements Camera.AutoFocusCallback {

    SmallFocusCallback(CameraClickListener c) {
        clickListener = c;
    }

    final CameraClickListener clickListener;

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            Camera.Parameters params = camera.getParameters();

            if (clickListener.owner.flashMode == 1) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            } else if (params.getFlashMode() != null) {
                // Off only where the camera has flash modes at all.
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            params.setPictureFormat(ImageFormat.JPEG);
            // The preview size is asked for only where the device lists it.
            if (params.getSupportedPreviewSizes().contains(camera.new Size(4000, 4000))) {
                params.setPreviewSize(4000, 4000);
            }
            // Width and height of 0 leave the JPEG's EXIF data without a thumbnail.
            params.setJpegThumbnailSize(0, 0);
            params.setPictureSize(2600, 1200);
            // Applies every change above in one call, so the picture is taken with these settings.
            camera.setParameters(params);
            // The shutter and raw callbacks are null, so only the JPEG bytes reach
            // pictureCallback.
            camera.takePicture(null, null,
                    clickListener.owner.pictureCallback);
        }
    }
}
