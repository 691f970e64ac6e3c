package com.obralix;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Gathers the user's consent to ads through Google's User Messaging Platform. One instance serves
 * the whole process.
 */
public final class GoogleMobileAdsConsentManager {

    public interface OnConsentGatheringCompleteListener {
        /**
         * The error is null when consent was gathered, or was not needed.
         */
        void consentGatheringComplete(FormError error);
    }

    private static GoogleMobileAdsConsentManager sInstance;
    private final ConsentInformation mConsentInformation;

    private GoogleMobileAdsConsentManager(Context context) {
        mConsentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static synchronized GoogleMobileAdsConsentManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleMobileAdsConsentManager(context);
        }
        return sInstance;
    }

    public boolean canRequestAds() {
        return mConsentInformation.canRequestAds();
    }

    /**
     * Updates the consent state, then shows the consent form if the user still has to answer it.
     */
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        mConsentInformation.requestConsentInfoUpdate(activity, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener::consentGatheringComplete),
                listener::consentGatheringComplete);
    }
}
