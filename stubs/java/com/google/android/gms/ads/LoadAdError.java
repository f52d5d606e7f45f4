// Stand-in for the Google Mobile Ads SDK, not the SDK.
package com.google.android.gms.ads;

/**
 * Why an ad failed to load.
 */
public class LoadAdError {
    private final int code;
    private final String message;
    private final String domain;

    /**
     * Unlike the SDK's LoadAdError, this one has no getters for code, message or domain.
     */
    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
