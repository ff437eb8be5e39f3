/*
 * Builds the tag endpoint URLs from the zalsabex.server system property. The property is read on
 * each call and defaults to port 8080 on localhost.
 */
package com.zalsabex.sdk;

public class SDKConstants {
    private static String getServerUrl() {
        return System.getProperty("zalsabex.server", "http://localhost:8080");
    }

    public static String getSetTagUrl() {
        return getServerUrl() + "/tag/set";
    }

    public static String getDeleteTagUrl() {
        return getServerUrl() + "/tag/delete";
    }
}
