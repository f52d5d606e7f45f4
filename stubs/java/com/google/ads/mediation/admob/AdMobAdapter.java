// Stand-in for the Google Mobile Ads SDK, not the SDK.
package com.google.ads.mediation.admob;

/**
 * Only used as the key for network extras in an AdRequest.
 */
public class AdMobAdapter {
}
