// Stand-in for the User Messaging Platform (consent) SDK, not the SDK.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Consent state shared through UserMessagingPlatform. Before any successful update ads may not
 * be requested; an update succeeds with no form required unless a test said otherwise.
 */
public class ConsentInformation {
    /**
     * State lives only in memory; the SDK keeps it across app launches.
     */
    private boolean canRequestAds;
    private PrivacyOptionsRequirementStatus privacyOptionsRequirementStatus =
            PrivacyOptionsRequirementStatus.UNKNOWN;
    private FormError updateError;
    private boolean privacyOptionsRequired;

    ConsentInformation() {
    }

    /**
     * Answers on the main thread after this call has returned. A failure leaves the earlier
     * state as it was.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (updateError != null) {
                    failureListener.onConsentInfoUpdateFailure(updateError);
                    return;
                }
                // Every success allows ad requests here; in the SDK that waits until consent is
                // obtained or not required, which can need the form.
                canRequestAds = true;
                privacyOptionsRequirementStatus = privacyOptionsRequired
                        ? PrivacyOptionsRequirementStatus.REQUIRED
                        : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
                successListener.onConsentInfoUpdateSuccess();
            }
        });
    }

    public boolean canRequestAds() {
        return canRequestAds;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptionsRequirementStatus;
    }

    /**
     * Makes later updates fail with the given error, for tests.
     */
    public void failUpdates(FormError error) {
        updateError = error;
    }

    /**
     * Makes later successful updates report privacy options as REQUIRED, for tests.
     */
    public void requirePrivacyOptions() {
        privacyOptionsRequired = true;
    }

    /**
     * Puts this instance back to the state before any update, for tests.
     */
    public void reset() {
        canRequestAds = false;
        privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.UNKNOWN;
        updateError = null;
        privacyOptionsRequired = false;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }
}
