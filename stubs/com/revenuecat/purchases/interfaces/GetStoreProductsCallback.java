package com.revenuecat.purchases.interfaces;

import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.models.StoreProduct;

import java.util.List;

/**
 * Stand-in for RevenueCat's Purchases SDK: told which of the asked products the store has.
 */
public interface GetStoreProductsCallback {

    void onReceived(List<StoreProduct> storeProducts);

    void onError(PurchasesError error);
}
