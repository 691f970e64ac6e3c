package com.revenuecat.purchases;

/**
 * Stand-in for RevenueCat's Purchases SDK: the kinds of error its store gives here.
 */
public enum PurchasesErrorCode {
    PurchaseCancelledError,
    PurchaseNotAllowedError,
    ProductAlreadyPurchasedError
}
