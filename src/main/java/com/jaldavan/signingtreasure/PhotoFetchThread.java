package com.jaldavan.signingtreasure;

import com.jaldavan.signingtreasure.util.MessageHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches one photo by its id; the reply, or null when the server can't be reached, reaches the
 * handler once under the slot's fetch code.
 */
class PhotoFetchThread extends Thread {

    final RequestHelper requestHelper;
    final MessageHandler handler;
    final String id;
    final int what;

    PhotoFetchThread(RequestHelper requestHelper, MessageHandler handler, String id, int what) {
        this.requestHelper = requestHelper;
        this.handler = handler;
        this.id = id;
        this.what = what;
    }

    /**
     * Start this with start(). Calling run() directly would make the network call on the calling
     * thread.
     */
    @Override
    public void run() {
        Map fields = new HashMap();
        fields.put("id", id);
        requestHelper.post("getPhoto", fields, handler, what);
    }
}
