/*
 * Keeps one long device id in the private shared-preferences file named by PREFS_NAME, stored and
 * read under one fixed key.
 */
package com.ixtefen.android.gpns.storage;

import android.content.Context;

public class LocalStorage {
    private static final String PREFS_NAME = "gpns";
    private static final String DEVICE_ID_KEY = "device_id";

    public static long getDeviceId(Context context) {
        // Returns 0 when no id has been stored yet.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(DEVICE_ID_KEY, 0);
    }

    public static void setDeviceId(Context context, long deviceId) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(DEVICE_ID_KEY, deviceId).apply();
    }
}
