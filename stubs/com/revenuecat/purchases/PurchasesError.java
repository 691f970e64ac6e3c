package com.revenuecat.purchases;

/**
 * Stand-in for RevenueCat's Purchases SDK: an error with its code.
 */
public final class PurchasesError {

    private final PurchasesErrorCode mCode;
    private final String mMessage;

    public PurchasesError(PurchasesErrorCode code, String message) {
        mCode = code;
        mMessage = message;
    }

    public PurchasesErrorCode getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
