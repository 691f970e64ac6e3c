package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin SDK, which serves ads only from its service. Initializing reports the
 * configuration that it was given.
 */
public final class AppLovinSdk {

    private static AppLovinSdk sInstance;

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppLovinSdk();
        }
        return sInstance;
    }

    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        listener.onSdkInitialized(configuration);
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkInitializationConfiguration configuration);
    }
}
