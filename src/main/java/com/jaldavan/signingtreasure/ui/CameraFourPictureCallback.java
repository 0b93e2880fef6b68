/*
 * Receives the JPEG bytes from takePicture and starts a new ImageSendThread, which posts them to
 * the fragment's handler.
 */
package com.jaldavan.signingtreasure.ui;

import android.hardware.Camera;

final class CameraFourPictureCallback implements Camera.PictureCallback {

    final CameraFourFragment owner;

    CameraFourPictureCallback(CameraFourFragment cameraFourFragment) {

        super();

        this.owner = cameraFourFragment;

    }

    public final void onPictureTaken(byte[] data, Camera camera) {

        new ImageSendThread(this, data).start();
    }

}
