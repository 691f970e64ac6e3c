package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing: told how a connection to the store went.
 */
public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
