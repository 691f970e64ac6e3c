package com.google.android.gms.ads;

import android.app.Activity;

/**
 * Stand-in for the Google Mobile Ads SDK: what its interstitial and app-open ads share. No ad
 * network answers, so no ad is drawn, none earns anything and no network's response is known.
 */
public abstract class FullScreenAd {

    private final String mAdUnitId;
    private FullScreenContentCallback mFullScreenContentCallback;

    protected FullScreenAd(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    /**
     * Null for an ad unit id of the form ca-app-pub-(digits)/(digits); for any other, the error
     * of an invalid request.
     */
    protected static LoadAdError checkAdUnitId(String adUnitId) {
        return adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+") ? null : new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST);
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void setImmersiveMode(boolean immersiveMode) {
        // Nothing is drawn, so there are no system bars to hide.
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        // Nothing is earned, so no paid event comes.
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mFullScreenContentCallback = callback;
    }

    /**
     * The ad is dismissed at once, since nothing is drawn.
     */
    public void show(Activity activity) {
        if (mFullScreenContentCallback != null) {
            mFullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
