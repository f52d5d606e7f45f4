// Stand-in for the Google Mobile Ads SDK, not the SDK.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every ad unit fills unless a test marked it with noFill. Showing presents nothing and only
 * records the ad unit id.
 */
public class InterstitialAd {
    private static final Set<String> noFillAdUnitIds = new HashSet<>();
    private static final List<String> shownAdUnitIds = new ArrayList<>();
    private final String adUnitId;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Answers on the main thread after this call has returned: loaded, or failed with code 3 when
     * the ad unit has no fill.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (noFillAdUnitIds.contains(adUnitId)) {
                    callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
                } else {
                    callback.onAdLoaded(new InterstitialAd(adUnitId));
                }
            }
        });
    }

    public void show(Activity activity) {
        // Unlike the SDK, no FullScreenContentCallback can be set or is ever called.
        shownAdUnitIds.add(adUnitId);
    }

    /**
     * Makes later loads for the ad unit fail with no fill, for tests.
     */
    public static void noFill(String adUnitId) {
        noFillAdUnitIds.add(adUnitId);
    }

    /**
     * Ad unit ids of the ads shown since the last reset, in order, for tests.
     */
    public static List<String> getShownAdUnitIds() {
        return shownAdUnitIds;
    }

    /**
     * Every ad unit fills again and the shown list is cleared, for tests.
     */
    public static void reset() {
        noFillAdUnitIds.clear();
        shownAdUnitIds.clear();
    }
}
