// Stand-in for the User Messaging Platform (consent) SDK, not the SDK.
package com.google.android.ump;

import android.content.Context;

/**
 * Debug settings for a consent request; the stand-in's update reads none of them.
 */
public class ConsentDebugSettings {

    public static class Builder {

        public Builder(Context context) {
        }

        /**
         * The id is dropped here; the SDK's builder records it.
         */
        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
