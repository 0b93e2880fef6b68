/*
 * Receives the picture message on the handler's thread, hands its "IMG" bytes to
 * ResponseUtils.setKey, then forwards the same message, code 75, to the host's onResult.
 */
package com.jaldavan.signingtreasure.ui;

import android.os.Handler;
import android.os.Message;

import com.jaldavan.signingtreasure.util.ResponseUtils;

final class CameraFourHandler extends Handler {

    final CameraFourFragment owner;

    CameraFourHandler(CameraFourFragment cameraFourFragment) {

        super();
        this.owner = cameraFourFragment;
    }

    public final void handleMessage(Message msg) {

        ResponseUtils.setKey(msg.getData().getByteArray("IMG"));
        this.owner.host.onResult(msg);
    }

}
