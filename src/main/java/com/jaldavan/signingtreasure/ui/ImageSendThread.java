/*
 * Wraps the JPEG bytes in a Bundle under "IMG", tags the message with code 75 and posts it to the
 * CameraFourFragment handler, so delivery to the host happens on that handler's looper thread, not
 * on this one.
 */
package com.jaldavan.signingtreasure.ui;

import android.os.Bundle;
import android.os.Message;

final class ImageSendThread extends Thread {

    final CameraFourPictureCallback owner;
    private final byte[]                      imgBuf;

    ImageSendThread(CameraFourPictureCallback pictureCallback, byte[] data) {

        super();

        this.owner = pictureCallback;
        this.imgBuf = data;
    }

    public final void run() {

        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putByteArray("IMG", imgBuf);

        message.what = 75;// 发送消息
        message.setData(bundle);

        owner.owner.handler.sendMessage(message);
    }

}
