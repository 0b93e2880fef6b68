package com.jaldavan.signingtreasure;

import android.os.Message;

/**
 * What the hosting activity implements: the photo step submits through it, and the camera and
 * preview screens hand their results to it (onResult and onMessage are one behaviour).
 */
public interface StepListener {
    /**
     * msg.obj carries the MerchantInfo to register; MainActivity casts it.
     */
    void submit(Message msg);

    void onResult(Message msg);

    void onMessage(Message msg);
}
