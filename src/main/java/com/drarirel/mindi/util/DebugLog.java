package com.drarirel.mindi.util;

import android.util.Log;

/**
 * The app's one log helper. Every message goes to logcat at debug level under one tag; callers
 * put their own prefix at the start of the message.
 */
public abstract class DebugLog {

    private static final String TAG = "Mindi";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
