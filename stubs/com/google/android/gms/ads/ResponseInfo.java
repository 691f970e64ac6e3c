package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: which mediation adapter served an ad.
 */
public final class ResponseInfo {

    private final String mMediationAdapterClassName;

    public ResponseInfo(String mediationAdapterClassName) {
        mMediationAdapterClassName = mediationAdapterClassName;
    }

    public String getMediationAdapterClassName() {
        return mMediationAdapterClassName;
    }
}
