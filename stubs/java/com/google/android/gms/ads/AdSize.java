// Stand-in for the Google Mobile Ads SDK, not the SDK.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Banner size in density-independent pixels.
 */
public class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Gives a size of the given width and a plain banner height of 50.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
