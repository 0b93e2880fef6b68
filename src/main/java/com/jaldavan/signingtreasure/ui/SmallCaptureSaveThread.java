/*
 * Packs the captured bytes into a Message with what 75 under the key IMG. It then sends the
 * message to CameraFragment's handler, moving further handling onto that handler's thread.
 */
package com.jaldavan.signingtreasure.ui;

import android.os.Bundle;
import android.os.Message;

final class SmallCaptureSaveThread extends Thread {

    private final byte[] imageData;
    final SmallCaptureCallback owner;

    SmallCaptureSaveThread(SmallCaptureCallback owner, byte[] data) {

        this.owner = owner;
        imageData = data;
    }


    @Override
    public final void run() {
        Message m = new Message();
        Bundle b = new Bundle();
        b.putByteArray("IMG", imageData);

        m.what = 75;
        m.setData(b);
        owner.fragment.handler.sendMessage(m);
    }
}
