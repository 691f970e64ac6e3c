package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing: told how consuming a purchase went.
 */
public interface ConsumeResponseListener {

    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
