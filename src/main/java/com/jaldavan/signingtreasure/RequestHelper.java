package com.jaldavan.signingtreasure;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.jaldavan.signingtreasure.util.HttpClient;
import com.jaldavan.signingtreasure.util.MessageHandler;
import com.jaldavan.signingtreasure.util.PrefsUtil;
import com.jaldavan.signingtreasure.util.StringUtils;

import java.util.Map;

/**
 * Posts an action with its fields to the server on the calling thread, and hands the reply text
 * (null when there is none) to a MessageHandler on the activity's UI thread.
 */
public final class RequestHelper {

    final Context context;
    final Activity activity;

    public RequestHelper(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * This blocks on the network, so call it from a worker thread. The handler is called exactly
     * once either way.
     */
    public void post(String action, Map fields, final MessageHandler handler, int what) {
        final Message msg = new Message();
        msg.what = what;
        try {
            msg.obj = HttpClient.post(getServerUrl() + action, fields);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Delivered on the UI thread so that handlers may touch views.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                handler.handleMessage(msg);
            }
        });
    }

    /** Preference server_url, else the string resource of that name. */
    String getServerUrl() {
        String url = PrefsUtil.getString(context, "server_url");
        return StringUtils.isEmpty(url) ? context.getString(R.string.server_url) : url;
    }
}
