package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

/**
 * Stand-in for the Google Mobile Ads SDK, which serves ads only from its service. Initializing
 * reports one adapter, this stand-in itself, which reaches no ad network.
 */
public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Nothing is started, so it is ready at once.
        AdapterStatus status = new AdapterStatus("Stand-in ready, no ad network", 0);
        listener.onInitializationComplete(() -> Map.of(MobileAds.class.getName(), status));
    }
}
