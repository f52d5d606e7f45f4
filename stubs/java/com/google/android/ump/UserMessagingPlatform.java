// Stand-in for the User Messaging Platform (consent) SDK, not the SDK.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * Hands out one shared ConsentInformation. No consent form is ever required.
 */
public class UserMessagingPlatform {
    private static final ConsentInformation consentInformation = new ConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    /**
     * No form is required, so the listener is called right away with no error.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        // Answers inside the call; the SDK may load and show a form first.
        listener.onConsentFormDismissed(null);
    }
}
