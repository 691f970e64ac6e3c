package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Google Play Billing: told how a billing flow ended.
 */
public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
