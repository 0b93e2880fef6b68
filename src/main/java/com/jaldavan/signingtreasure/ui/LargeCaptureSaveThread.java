/*
 * Packs the captured bytes into a Message with what 75 under the key IMG. It then sends the
 * message to CameraFragment2's handler, moving further handling onto that handler's thread.
 */
package com.jaldavan.signingtreasure.ui;

import android.os.Bundle;
import android.os.Message;

final class LargeCaptureSaveThread extends Thread {

    private final byte[] imageData;
    final LargeCaptureCallback owner;

    LargeCaptureSaveThread(LargeCaptureCallback owner, byte[] data) {

        this.owner = owner;
        imageData = data;
    }


    @Override
    public final void run() {
        Message m = new Message();
        Bundle b = new Bundle();

        m.what = 75;
        b.putByteArray("IMG", imageData);
        m.setData(b);
        owner.fragment.handler.sendMessage(m);
    }
}
