/*
 * Hands the JPEG bytes from the camera to a new SmallCaptureSaveThread, which delivers them to
 * CameraFragment's handler.
 */
package com.jaldavan.signingtreasure.ui;

import android.hardware.Camera;

final class SmallCaptureCallback implements Camera.PictureCallback {

    SmallCaptureCallback(CameraFragment c) {
        fragment = c;
    }

    final CameraFragment fragment;

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        new SmallCaptureSaveThread(this, data).start();
    }
}
