/*
 * Writes error-level lines under the tag "gamebox" only while HttpUrl.getLog() is true; a null
 * message is logged as "null".
 */
package com.norranex.gamebox.util;

import android.util.Log;

import com.norranex.gamebox.network.HttpUrl;

public class LogUtils {
    private static final String TAG = "gamebox";

    public static void e(String msg) {
        if (HttpUrl.getLog()) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
