package com.jaldavan.signingtreasure.util;

import android.os.Message;

/** Receives server replies on the UI thread. */
public interface MessageHandler {
    /**
     * msg.what names the request; msg.obj holds the reply text, or null on failure.
     */
    void handleMessage(Message msg);
}
