package com.jaldavan.signingtreasure.util;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PrefsUtil {

    /** The app's preference of this name, "" when unset. */
    public static String getString(Context context, String key) {
        // Uses the default preferences file, the same one the tests write server_url into.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}
