// Stand-in for the Facebook SDK 3.x token cache (a sign-in service, not rebuilt here): it caches nothing.
package com.facebook;

import android.content.Context;

public class SharedPreferencesTokenCachingStrategy {
    /**
     * Stores nothing, unlike the Facebook SDK's, which keeps tokens in shared preferences.
     */
    public SharedPreferencesTokenCachingStrategy(Context context) {
    }
}
