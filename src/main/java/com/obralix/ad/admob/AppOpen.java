/*
 * Loads and shows an AdMob app-open ad, running the SDK calls on the UI thread and reporting
 * results through BaseAd's callbacks. load requests an ad. onAdLoaded stores it and attaches
 * listeners for paid events and closing. show displays the stored ad and then clears it, so a new
 * load is needed before the next show.
 */
package com.obralix.ad.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.obralix.AdHelper;
import com.obralix.ad.BaseAd;

public class AppOpen extends BaseAd {

    /**
     * Set by onAdLoaded and cleared by show; null means nothing is ready to show.
     */
    private AppOpenAd mAppOpenAd;

    public AppOpen(long adHandler) {
        super(adHandler);
    }

    @Override
    public void load(String adId) {
        AdHelper.runOnUiThread(() -> {
            AdRequest adRequest = new AdRequest.Builder().build();
            AppOpenAd.load(AdHelper.getActivity(), adId, adRequest, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    AppOpen.this.onAdFailedToLoad(loadAdError);
                }

                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    AppOpen.this.onAdLoaded(ad);
                }
            });
        });
    }

    @Override
    public void show() {
        AdHelper.runOnUiThread(() -> {
            // If nothing is loaded, show does nothing and reports nothing to native code.
            if (mAppOpenAd != null) {
                mAppOpenAd.show(AdHelper.getActivity());
                // Clearing the ad after showing it makes a second show call a no-op until another
                // load succeeds.
                mAppOpenAd = null;
            }
        });
    }

    public void onAdLoaded(AppOpenAd appOpenAd) {
        appOpenAd.setImmersiveMode(true);
        mAppOpenAd = appOpenAd;
        // Native code is told the ad loaded before the paid-event and close listeners below are
        // attached.
        callOnLoaded();
        appOpenAd.setOnPaidEventListener(adValue -> AdHelper.onPaidEvent(appOpenAd.getAdUnitId(), appOpenAd.getResponseInfo(), adValue));
        mAppOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Reports 0 both when the ad is dismissed and when it fails to show.
                AppOpen.this.callOnClosed(0);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                AppOpen.this.callOnClosed(0);
            }
        });
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Passes the AdMob error code straight through to native code.
        callOnFailedToLoad(loadAdError.getCode());
    }
}
