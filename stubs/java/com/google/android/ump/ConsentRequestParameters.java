// Stand-in for the User Messaging Platform (consent) SDK, not the SDK.
package com.google.android.ump;

/**
 * Parameters of a consent request; the stand-in's update reads none of them.
 */
public class ConsentRequestParameters {

    public static class Builder {

        /**
         * The settings are dropped here; the SDK's builder keeps them.
         */
        public Builder setConsentDebugSettings(ConsentDebugSettings consentDebugSettings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
