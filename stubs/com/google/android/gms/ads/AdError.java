package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: an error with its code.
 */
public class AdError {

    private final int mCode;

    public AdError(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
