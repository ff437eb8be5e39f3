// Stand-in for the Facebook SDK 3.x Session (a sign-in service, not rebuilt here): it only keeps the app id it is built with.
package com.facebook;

import android.content.Context;

public class Session {
    private final String mApplicationId;

    private Session(String applicationId) {
        mApplicationId = applicationId;
    }

    public String getApplicationId() {
        return mApplicationId;
    }

    public static class Builder {
        private String mApplicationId;

        public Builder(Context context) {
        }

        public Builder setApplicationId(String applicationId) {
            mApplicationId = applicationId;
            return this;
        }

        /**
         * Ignored here; the Facebook SDK caches tokens through it.
         */
        public Builder setTokenCachingStrategy(SharedPreferencesTokenCachingStrategy strategy) {
            return this;
        }

        public Session build() {
            return new Session(mApplicationId);
        }
    }
}
