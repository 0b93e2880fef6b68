/*
 * Handles picture messages for CameraFragment on its handler's thread: passes the "IMG" bytes to
 * ResponseUtils.setKey, then forwards the message to the host's onResult.
 */
package com.jaldavan.signingtreasure.ui;

import android.os.Handler;
import android.os.Message;

import com.jaldavan.signingtreasure.util.ResponseUtils;

final class CameraHandler extends Handler {

    final CameraFragment owner;

    CameraHandler(CameraFragment cameraFragment) {

        super();
        this.owner = cameraFragment;
    }

    public final void handleMessage(Message msg) {

        ResponseUtils.setKey(msg.getData().getByteArray("IMG"));
        owner.host.onResult(msg);
    }

}
