package com.revenuecat.purchases;

/**
 * Stand-in for RevenueCat's Purchases SDK: how much it logs.
 */
public enum LogLevel {
    DEBUG
}
