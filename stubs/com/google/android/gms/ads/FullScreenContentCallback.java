package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: told how a full-screen ad's showing ended.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
