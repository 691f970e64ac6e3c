package com.revenuecat.purchases.models;

/**
 * Stand-in for RevenueCat's Purchases SDK: a completed purchase, which nothing reads here.
 */
public final class StoreTransaction {
}
