package com.revenuecat.purchases;

import android.content.Context;

/**
 * Stand-in for RevenueCat's Purchases SDK: the configuration, whose API key no server reads here.
 */
public final class PurchasesConfiguration {

    public static final class Builder {

        public Builder(Context context, String apiKey) {
        }

        public PurchasesConfiguration build() {
            return new PurchasesConfiguration();
        }
    }
}
