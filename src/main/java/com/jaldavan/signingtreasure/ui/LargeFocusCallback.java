package com.jaldavan.signingtreasure.ui;

import android.graphics.ImageFormat;
import android.hardware.Camera;

/**
 * Same as the small variant, but it asks for a picture size of 3000 by 1800.
 */
final class LargeFocusCallback implements Camera.AutoFocusCallback {

    LargeFocusCallback(CameraClickListener2 c) {
        mCClickListener = c;
    }

    final CameraClickListener2 mCClickListener;

    @Override
    public final void onAutoFocus(boolean success,
                                  Camera camera) {
        if (success) {
            Camera.Parameters params = camera.getParameters();

            // Flash is only ever set to on here, never reset to off.
            if (mCClickListener.owner.flashMode == 1) {
                params.setFlashMode("on");
            }
            params.setPictureFormat(ImageFormat.JPEG);
            // setParameters can throw a RuntimeException if the device does not support these
            // sizes.
            params.setPreviewSize(4000, 4000);
            params.setJpegThumbnailSize(0, -1);
            params.setPictureSize(3000, 1800);
            camera.setParameters(params);
            camera.takePicture(null, null,
                    mCClickListener.owner.pictureCallback);
        }
    }
}
