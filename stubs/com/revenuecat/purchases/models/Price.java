package com.revenuecat.purchases.models;

/**
 * Stand-in for RevenueCat's Purchases SDK: a price as shown, in micros, and its currency.
 */
public final class Price {

    private final String mFormatted;
    private final long mAmountMicros;
    private final String mCurrencyCode;

    public Price(String formatted, long amountMicros, String currencyCode) {
        mFormatted = formatted;
        mAmountMicros = amountMicros;
        mCurrencyCode = currencyCode;
    }

    public String getFormatted() {
        return mFormatted;
    }

    public long getAmountMicros() {
        return mAmountMicros;
    }

    public String getCurrencyCode() {
        return mCurrencyCode;
    }
}
