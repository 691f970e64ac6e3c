/*
 * Loads and shows an AdMob interstitial ad, running the SDK calls on the UI thread and reporting
 * results through BaseAd's callbacks. load requests an ad, and onAdLoaded stores it and attaches
 * listeners for paid events and closing. show displays the stored ad and clears it, so each loaded
 * ad can be shown only once. Close codes tell native code whether the ad was actually shown.
 */
package com.obralix.ad.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.obralix.AdHelper;
import com.obralix.ad.BaseAd;

public class Interstitial extends BaseAd {

    /**
     * Set by onAdLoaded and cleared by show; null means there is no ad ready.
     */
    private InterstitialAd mInterAd;

    public Interstitial(long adHandler) {
        super(adHandler);
    }

    @Override
    public void load(String adId) {
        AdHelper.runOnUiThread(() -> {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(AdHelper.getActivity(), adId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Interstitial.this.onAdFailedToLoad(loadAdError);
                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    Interstitial.this.onAdLoaded(ad);
                }
            });
        });
    }

    @Override
    public void show() {
        AdHelper.runOnUiThread(() -> {
            // Without a loaded ad, show does nothing and no close callback fires.
            if (mInterAd != null) {
                mInterAd.show(AdHelper.getActivity());
                // Clearing the ad right after showing it stops a repeated show call from showing
                // the same ad again.
                mInterAd = null;
            }
        });
    }

    public void onAdLoaded(InterstitialAd interstitialAd) {
        interstitialAd.setImmersiveMode(true);
        mInterAd = interstitialAd;
        // Native code hears that the ad loaded before the listeners below are attached.
        callOnLoaded();
        // Paid events go through AdHelper with this ad's unit ID and response info, then on to
        // native code on the GL thread.
        mInterAd.setOnPaidEventListener(adValue -> AdHelper.onPaidEvent(interstitialAd.getAdUnitId(), interstitialAd.getResponseInfo(), adValue));
        mInterAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // 1 means the ad was displayed and dismissed. A failure to show reports 0.
                Interstitial.this.callOnClosed(1);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Interstitial.this.callOnClosed(0);
            }
        });
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Passes the AdMob error code unchanged to native code.
        callOnFailedToLoad(loadAdError.getCode());
    }
}
