package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing: what a billing flow sells, which changes nothing here since
 * every flow ends unpaid.
 */
public final class BillingFlowParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
