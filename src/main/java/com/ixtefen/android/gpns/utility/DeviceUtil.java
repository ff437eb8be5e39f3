/*
 * Returns the id DeviceInfoCache holds for the context, or else draws a new one and saves it there
 * as decimal text.
 */
package com.ixtefen.android.gpns.utility;

import android.content.Context;
import android.text.TextUtils;

import java.security.SecureRandom;

public class DeviceUtil {
    public static long generateDeviceId(Context context) {
        DeviceInfoCache cache = DeviceInfoCache.getInstance();
        String deviceId = cache.getDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            return Long.parseLong(deviceId);
        }
        // Clearing the sign bit keeps the id in the range 0 to Long.MAX_VALUE.
        long newId = new SecureRandom().nextLong() & Long.MAX_VALUE;
        cache.saveDeviceId(context, String.valueOf(newId));
        return newId;
    }
}
