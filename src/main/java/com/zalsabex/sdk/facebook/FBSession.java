/*
 * Builds a Facebook session for the given app id, with its access token cached in shared
 * preferences, and returns that same session from get.
 */
package com.zalsabex.sdk.facebook;

import android.content.Context;

import com.facebook.Session;
import com.facebook.SharedPreferencesTokenCachingStrategy;

/**
 * Assign new FB session to new app id
 */
public class FBSession {
    private Session session;
    
    public FBSession (final String appId, final Context context) {
        SharedPreferencesTokenCachingStrategy tCache = new SharedPreferencesTokenCachingStrategy(context);
        Session.Builder builder = new Session.Builder(context);
        builder.setApplicationId(appId);
        builder.setTokenCachingStrategy( tCache);
        session = builder.build();
    }
    
    public Session get() {
        return session;
    }
}
