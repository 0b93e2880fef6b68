/*
 * Takes the image message posted by the capture thread, stores its IMG bytes through
 * ResponseUtils.setKey, then forwards the same message to the fragment's StepListener.
 */
package com.jaldavan.signingtreasure.ui;

import android.os.Handler;
import android.os.Message;

import com.jaldavan.signingtreasure.util.ResponseUtils;

final class CameraHandler2 extends Handler {

    final CameraFragment2 owner;

    CameraHandler2(CameraFragment2 camera) {
        owner = camera;
    }

    @Override
    public final void handleMessage(Message msg) {
        ResponseUtils.setKey(msg.getData().getByteArray("IMG"));
        owner.listener.onMessage(msg);
    }
}
