package com.revenuecat.purchases;

import android.app.Activity;

import com.revenuecat.purchases.models.StoreProduct;

/**
 * Stand-in for RevenueCat's Purchases SDK: what to buy.
 */
public final class PurchaseParams {

    final StoreProduct mProduct;

    private PurchaseParams(StoreProduct product) {
        mProduct = product;
    }

    public static final class Builder {

        private final StoreProduct mProduct;

        /**
         * Ignores the activity that the real SDK buys through.
         */
        public Builder(Activity activity, StoreProduct product) {
            mProduct = product;
        }

        public PurchaseParams build() {
            return new PurchaseParams(mProduct);
        }
    }
}
