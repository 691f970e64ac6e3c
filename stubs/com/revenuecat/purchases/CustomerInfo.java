package com.revenuecat.purchases;

/**
 * Stand-in for RevenueCat's Purchases SDK: the buyer's purchases, which nothing reads here.
 */
public final class CustomerInfo {
}
