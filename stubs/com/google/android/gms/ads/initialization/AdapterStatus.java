package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK: how one adapter's start went, and how long it took in
 * milliseconds.
 */
public final class AdapterStatus {

    private final String mDescription;
    private final int mLatency;

    public AdapterStatus(String description, int latency) {
        mDescription = description;
        mLatency = latency;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getLatency() {
        return mLatency;
    }
}
