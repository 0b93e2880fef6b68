package com.jaldavan.signingtreasure.ui;

import android.graphics.ImageFormat;
import android.hardware.Camera;

final class SmallFocusCallback implements Camera.AutoFocusCallback {

    SmallFocusCallback(CameraClickListener c) {
        mCClickListener = c;
    }

    final CameraClickListener mCClickListener;

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            Camera.Parameters params = camera.getParameters();

            // Flash is only switched on here, never forced off, so the camera keeps whatever flash
            // mode it already had when flashMode is not 1.
            if (mCClickListener.owner.flashMode == 1) {
                params.setFlashMode("on");
            }
            params.setPictureFormat(ImageFormat.JPEG);
            params.setPreviewSize(4000, 4000);
            params.setJpegThumbnailSize(0, -1);
            params.setPictureSize(2600, 1200);
            camera.setParameters(params);
            // The JPEG goes to the owner's pictureCallback; no capture happens when autofocus
            // reports failure.
            camera.takePicture(null, null,
                    mCClickListener.owner.pictureCallback);
        }
    }
}
