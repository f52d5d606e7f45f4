// Stand-in for the Google Mobile Ads SDK, not the SDK.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Counts initialisations so tests can see how often the app initialised ads.
 */
public class MobileAds {
    private static int initializeCount;

    private MobileAds() {
    }

    /**
     * Counts the call and reports completion to the listener right away.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initializeCount++;
        // The listener runs inside initialize, before it returns, and gets an empty status; the
        // SDK reports completion later.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }

    /**
     * Number of initialize calls since the last reset, for tests.
     */
    public static int getInitializeCount() {
        return initializeCount;
    }

    /**
     * Sets the initialize count back to 0, for tests.
     */
    public static void reset() {
        initializeCount = 0;
    }
}
