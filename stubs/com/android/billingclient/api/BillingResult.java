package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing: the answer to a request, as a BillingClient.BillingResponseCode.
 */
public final class BillingResult {

    private final int mResponseCode;

    public BillingResult(int responseCode) {
        mResponseCode = responseCode;
    }

    public int getResponseCode() {
        return mResponseCode;
    }
}
