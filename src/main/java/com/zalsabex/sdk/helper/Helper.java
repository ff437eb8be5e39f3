/*
 * Gives the current Unix time in whole seconds, and a random UUID string for use as a nonce.
 */
package com.zalsabex.sdk.helper;

import java.util.UUID;

public class Helper {
    public static long getTimeNow() {
        return System.currentTimeMillis() / 1000;
    }

    public static String generateNonce() {
        return UUID.randomUUID().toString();
    }
}
