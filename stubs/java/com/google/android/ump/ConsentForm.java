// Stand-in for the User Messaging Platform (consent) SDK, not the SDK.
package com.google.android.ump;

/**
 * This stub lacks the SDK's show method.
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /**
         * formError is null when the form was dismissed without error or was not needed.
         */
        void onConsentFormDismissed(FormError formError);
    }
}
