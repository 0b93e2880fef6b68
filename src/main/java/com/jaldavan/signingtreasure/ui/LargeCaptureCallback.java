/*
 * Hands the JPEG bytes from the camera to a new LargeCaptureSaveThread, which delivers them to
 * CameraFragment2's handler.
 */
package com.jaldavan.signingtreasure.ui;

import android.hardware.Camera;

final class LargeCaptureCallback implements Camera.PictureCallback {

    LargeCaptureCallback(CameraFragment2 c) {
        fragment = c;
    }

    final CameraFragment2 fragment;

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        new LargeCaptureSaveThread(this, data).start();
    }
}
