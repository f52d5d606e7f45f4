/*
 * Wraps the User Messaging Platform consent state in one shared instance. getInstance builds it
 * once and returns it on every call. requestConsent refreshes the consent info, then loads and
 * shows the form when the platform says one is needed, and reports the outcome to a single
 * callback. canRequestAds and isPrivacyOptionsRequired read the consent state the platform has
 * stored.
 */
package com.syratra.temperature;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentManager {

    /**
     * Created on the first getInstance call; later calls return this object and ignore the context
     * they pass.
     */
    private static ConsentManager instance;
    private final ConsentInformation consentInformation;

    private ConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    /**
     * Returns true if ads can be requested.
     */
    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /**
     * Requests consent. Loads and shows the consent form if required.
     */
    public void requestConsent(Activity activity, ConsentFormCallback callback) {
        // Marks the given hashed device ID as a test device in the consent request's debug
        // settings.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
                .build();

        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings)
                .build();

        // The form step runs only after the info update succeeds; if the update fails, no form is
        // loaded and the callback gets the request error instead. On success the callback gets the
        // form step's error, which is null when nothing went wrong.
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> {
                    // Consent information updated; show the form if required
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, loadConsentError -> {
                        // Optionally handle load errors
                        callback.onResult(loadConsentError);
                    });
                },
                requestConsentError -> {
                    // Could not obtain consent information
                    callback.onResult(requestConsentError);
                }
        );
    }

    /**
     * Returns true if privacy options must be shown.
     */
    public boolean isPrivacyOptionsRequired() {
        // Only REQUIRED gives true; every other status, including an undetermined one, gives
        // false.
        return consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /**
     * consentError is null when consent gathering ended without an error.
     */
    public interface ConsentFormCallback {
        void onResult(FormError consentError);
    }
}
