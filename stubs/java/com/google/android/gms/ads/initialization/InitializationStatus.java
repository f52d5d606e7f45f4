// Stand-in for the Google Mobile Ads SDK, not the SDK.
package com.google.android.gms.ads.initialization;

/**
 * Result passed to OnInitializationCompleteListener; carries nothing here.
 */
public interface InitializationStatus {
}
