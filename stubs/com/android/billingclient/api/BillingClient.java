package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Billing, which sells through the Play Store app. Its store, shared by
 * every client as the one Play Store is, holds the products that a caller adds; a billing flow
 * takes no payment and ends as cancelled.
 */
public final class BillingClient {

    /** The products on sale. */
    public static final List<SkuDetails> sProducts = new ArrayList<>();
    /** The purchase tokens consumed and acknowledged, in order. */
    public static final List<String> sConsumedTokens = new ArrayList<>();
    public static final List<String> sAcknowledgedTokens = new ArrayList<>();
    /** How many clients are connected. */
    public static int sConnections;

    private final PurchasesUpdatedListener mListener;
    private boolean mReady;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        if (!mReady) {
            mReady = true;
            sConnections++;
        }
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public boolean isReady() {
        return mReady;
    }

    public void endConnection() {
        if (mReady) {
            mReady = false;
            sConnections--;
        }
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : sProducts) {
            if (params.mSkus.contains(details.getSku())) {
                found.add(details);
            }
        }
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    /**
     * The flow runs on the Play Store's own screen, so its end reaches the listener later, on the
     * main thread.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        new Handler(Looper.getMainLooper()).post(() -> mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        sConsumedTokens.add(params.mPurchaseToken);
        listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.mPurchaseToken);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        sAcknowledgedTokens.add(params.mPurchaseToken);
        listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    public static final class Builder {

        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }
}
