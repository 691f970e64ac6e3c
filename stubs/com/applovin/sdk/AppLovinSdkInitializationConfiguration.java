/*
 * Builds an immutable pair of SDK key and mediation provider, the provider null unless set;
 * toString prints both.
 */
package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK: the SDK key and mediation provider to start with.
 */
public final class AppLovinSdkInitializationConfiguration {

    private final String mSdkKey;
    private final String mMediationProvider;

    private AppLovinSdkInitializationConfiguration(String sdkKey, String mediationProvider) {
        mSdkKey = sdkKey;
        mMediationProvider = mediationProvider;
    }

    public static Builder builder(String sdkKey) {
        return new Builder(sdkKey);
    }

    @Override
    public String toString() {
        return "AppLovinSdkInitializationConfiguration{sdkKey=" + mSdkKey + ", mediationProvider=" + mMediationProvider + "}";
    }

    public static final class Builder {

        private final String mSdkKey;
        private String mMediationProvider;

        private Builder(String sdkKey) {
            mSdkKey = sdkKey;
        }

        public Builder setMediationProvider(String mediationProvider) {
            mMediationProvider = mediationProvider;
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration(mSdkKey, mMediationProvider);
        }
    }
}
