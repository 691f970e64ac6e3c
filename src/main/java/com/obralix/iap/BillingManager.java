/*
 * Wraps the Google Play Billing client for in-app products. The constructor parses the product
 * list, opens a connection and loads product details once setup succeeds. A purchase started by
 * initiatePurchaseFlow comes back through onPurchasesUpdated, is checked for state and signature,
 * and is recorded as pending. It is then consumed or acknowledged according to its parsed type.
 * Every billing call goes through executeServiceRequest, which runs it at once while connected, or
 * reconnects and runs it after a successful setup. The callbacks and public methods share the
 * connection flag, the detail and type maps, the pending tokens, the acknowledged ids and the
 * in-flight product id.
 */
package com.obralix.iap;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BillingManager implements PurchasesUpdatedListener {
    private static final String TAG = "BillingManager";
    private final Activity mActivity;
    private final String mLicenseKey;
    private BillingClient mBillingClient;
    private boolean mIsServiceConnected;

    private final Map<String, SkuDetails> mSkuDetails = new HashMap<>();
    /**
     * Product id mapped to CONSUMABLE or NON_CONSUMABLE as parsed in the constructor; ackPurchase
     * uses it to choose between consuming and acknowledging.
     */
    private final Map<String, Integer> mSkuTypes = new HashMap<>();
    /**
     * Product id mapped to the token of a verified purchase that is not yet consumed or
     * acknowledged. An entry is removed only when that call reports OK, so after a failure
     * initiatePurchaseFlow finishes the pending token instead of buying again.
     */
    private final Map<String, String> mUnAckPurchases = new HashMap<>();
    /**
     * Filled only by a successful acknowledge, so it holds non-consumable ids finished during this
     * instance's life.
     */
    private final List<String> mAckSkuIds = new ArrayList<>();
    private final List<String> mSkuIds = new ArrayList<>();
    /**
     * Id whose billing flow was launched. It is cleared by every purchases-updated callback
     * whatever the result, or by resume when the connection is gone.
     */
    private String mPurchasingSkuId;

    private static final int CONSUMABLE = 0;
    private static final int NON_CONSUMABLE = 1;

    public BillingManager(Activity activity, String licenseKey, List<String> skuIds) {
        mActivity = activity;
        mLicenseKey = licenseKey;
        mBillingClient = BillingClient.newBuilder(mActivity).setListener(this).build();
        // Each entry has the form "<skuId>-<type>", type being CONSUMABLE or NON_CONSUMABLE
        for (String skuEntry : skuIds) {
            // Example: "gems100-0" splits into "gems100" and "0" and is stored as consumable. An
            // entry with no dash or with several dashes gives a length other than 2 and is
            // skipped. A non-numeric second part makes Integer.valueOf throw
            // NumberFormatException.
            String[] skuParts = skuEntry.split("-");
            if (skuParts.length == 2) {
                mSkuIds.add(skuParts[0]);
                mSkuTypes.put(skuParts[0], Integer.valueOf(skuParts[1]));
            }
        }
        // Details are queried only after setup reports OK. If setup fails, mSkuDetails stays empty
        // and initiatePurchaseFlow does nothing until querySkuDetails runs again on a working
        // connection.
        startServiceConnection(this::querySkuDetails);
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        Log.d(TAG, "Purchases updated: " + result.getResponseCode());
        // Only a result holding exactly one purchase is processed; empty or multi-purchase lists
        // are dropped.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && purchases.size() == 1) {
            handlePurchase(purchases.get(0));
        }
        mPurchasingSkuId = null;
    }

    public void querySkuDetails() {
        // Once any details are loaded, later calls return at once, so ids the first response left
        // out stay absent.
        if (!mSkuDetails.isEmpty()) {
            return;
        }
        querySkuDetailsAsync(mSkuIds, (result, detailsList) -> {
            Log.d(TAG, "SkuDetails response: " + result.getResponseCode());
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && detailsList != null) {
                for (int i = 0; i < detailsList.size(); i++) {
                    mSkuDetails.put(detailsList.get(i).getSku(), detailsList.get(i));
                }
            }
        });
    }

    public void initiatePurchaseFlow(String skuId) {
        // All four conditions must hold; otherwise the call returns with no callback and no error.
        if (mBillingClient != null && mBillingClient.isReady() && mIsServiceConnected && mSkuDetails.containsKey(skuId)) {
            // A pending token for this id is finished first, and this call then does not start a
            // new purchase.
            if (mUnAckPurchases.containsKey(skuId)) {
                ackPurchase(skuId);
                return;
            }

            // An acknowledged non-consumable is not bought again, while a consumable can be bought
            // repeatedly.
            if (mAckSkuIds.contains(skuId)) {
                Integer skuType = mSkuTypes.get(skuId);
                if (skuType != null && skuType == NON_CONSUMABLE) return;
            }

            executeServiceRequest(() -> {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(Objects.requireNonNull(mSkuDetails.get(skuId)))
                        .build();
                mBillingClient.launchBillingFlow(mActivity, flowParams);
                // Set after launchBillingFlow returns; the launch result is not checked.
                mPurchasingSkuId = skuId;
            });
        }
    }

    public void resume() {
        if (mPurchasingSkuId != null) {
            // Clears the in-flight id when the connection was lost while the flow was open, since
            // no purchase update can be relied on then.
            if (mBillingClient == null || !mBillingClient.isReady() || !mIsServiceConnected) {
                mPurchasingSkuId = null;
            }
        }
    }

    public void destroy() {
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }

    private void startServiceConnection(Runnable executeOnSuccess) {
        if (mBillingClient == null) return;
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                Log.d(TAG, "Billing setup finished: " + result.getResponseCode());
                // On any other code the flag keeps its previous value and the queued runnable is
                // dropped.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mIsServiceConnected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "Billing disconnected");
                // The next executeServiceRequest then reconnects before running its request.
                mIsServiceConnected = false;
            }
        });
    }

    private void querySkuDetailsAsync(List<String> skuIds, SkuDetailsResponseListener listener) {
        executeServiceRequest(() -> {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(skuIds)
                    .setType(BillingClient.SkuType.INAPP)
                    .build();
            mBillingClient.querySkuDetailsAsync(params, listener);
        });
    }

    private void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        executeServiceRequest(() -> {
            ConsumeParams params = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build();
            mBillingClient.consumeAsync(params, listener);
        });
    }

    private void acknowledgePurchase(String purchaseToken, AcknowledgePurchaseResponseListener listener) {
        executeServiceRequest(() -> {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build();
            mBillingClient.acknowledgePurchase(params, listener);
        });
    }

    private void executeServiceRequest(Runnable runnable) {
        // Runs the request on the caller's thread when connected; otherwise it runs inside the
        // setup callback after a successful reconnect.
        if (mIsServiceConnected && mBillingClient != null) {
            runnable.run();
        } else {
            startServiceConnection(runnable);
        }
    }

    private void ackPurchase(String skuId) {
        Integer skuType = mSkuTypes.get(skuId);
        String purchaseToken = mUnAckPurchases.get(skuId);
        // Does nothing for an id that was absent from the constructor list or that has no pending
        // token.
        if (skuType == null || purchaseToken == null) {
            return;
        }

        // A consumable is consumed so it can be bought again; a non-consumable is acknowledged and
        // recorded in mAckSkuIds.
        if (skuType == CONSUMABLE) {
            consumeAsync(purchaseToken, (billingResult, consumedToken) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mUnAckPurchases.remove(skuId);
                }
            });
        } else {
            acknowledgePurchase(purchaseToken, billingResult -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mUnAckPurchases.remove(skuId);
                    mAckSkuIds.add(skuId);
                }
            });
        }
    }

    private void handlePurchase(Purchase purchase) {
        if (purchase == null || purchase.getSkus().isEmpty()) {
            return;
        }

        // Only the first product id in the purchase is used as the key.
        String skuId = purchase.getSkus().get(0);
        // Pending, badly signed or already acknowledged purchases are skipped and no token is
        // stored for them.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED ||
                !verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature()) ||
                purchase.isAcknowledged()) {
            return;
        }

        mUnAckPurchases.put(skuId, purchase.getPurchaseToken());
        ackPurchase(skuId);
    }

    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            // The key, the signed JSON and the signature go to Security.verifyPurchase, and an
            // IOException counts as an invalid signature.
            return Security.verifyPurchase(mLicenseKey, signedData, signature);
        } catch (IOException e) {
            Log.e(TAG, "Validate signature exception: " + e);
            return false;
        }
    }
}
