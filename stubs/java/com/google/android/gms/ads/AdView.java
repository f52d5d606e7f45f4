// Stand-in for the Google Mobile Ads SDK, not the SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A plain view that keeps its ad unit id, size and the last request it was asked to load.
 */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdRequest lastRequest;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /**
     * Keeps the request; nothing is fetched or drawn.
     */
    public void loadAd(AdRequest adRequest) {
        // Only stores the request, unlike the SDK, which fetches and shows an ad.
        lastRequest = adRequest;
    }

    /**
     * The request passed to the last loadAd call, or null before any, for tests.
     */
    public AdRequest getLastAdRequest() {
        return lastRequest;
    }
}
