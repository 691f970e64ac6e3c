package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Google Play Billing: told the details of the products that the store has.
 */
public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
