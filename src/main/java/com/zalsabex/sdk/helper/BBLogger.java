/*
 * Writes to Android's log under one fixed tag. d runs its arguments through String.format first.
 */
package com.zalsabex.sdk.helper;

import android.util.Log;

public class BBLogger {
    private static final String TAG = "ZalsabexSDK";

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void e(Throwable e) {
        Log.e(TAG, e.getMessage(), e);
    }
}
