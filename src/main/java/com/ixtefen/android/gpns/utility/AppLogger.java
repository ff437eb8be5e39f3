/*
 * Sends debug messages and throwables to Android's log under one fixed tag.
 */
package com.ixtefen.android.gpns.utility;

import android.util.Log;

public class AppLogger {
    private static final String TAG = "GPNS";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(Throwable e) {
        Log.e(TAG, e.getMessage(), e);
    }
}
