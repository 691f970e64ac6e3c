package com.revenuecat.purchases;

import com.revenuecat.purchases.interfaces.GetStoreProductsCallback;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.StoreTransaction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for RevenueCat's Purchases SDK, which buys through RevenueCat's servers and the Play
 * Store. Its store holds the products that a caller adds, and takes no payment: a purchase ends
 * unpaid unless a test's own call lets it through. Each configure opens a new, empty store.
 */
public final class Purchases {

    private static Purchases sSharedInstance;

    private final List<StoreProduct> mProducts = new ArrayList<>();
    private final Set<String> mBoughtIds = new HashSet<>();
    private PurchasesErrorCode mPurchaseAnswer = PurchasesErrorCode.PurchaseNotAllowedError;

    public static void setLogLevel(LogLevel logLevel) {
        // The stand-in writes no log.
    }

    public static Purchases configure(PurchasesConfiguration configuration) {
        sSharedInstance = new Purchases();
        return sSharedInstance;
    }

    public static Purchases getSharedInstance() {
        return sSharedInstance;
    }

    /**
     * Puts a product on sale in this store.
     */
    public void addProduct(StoreProduct product) {
        mProducts.add(product);
    }

    /**
     * How the store answers a purchase from now on: an error, or null to let it through. It
     * starts unpaid; only a test's own call changes it.
     */
    public void setPurchaseAnswer(PurchasesErrorCode answer) {
        mPurchaseAnswer = answer;
    }

    public void getProducts(List<String> productIds, GetStoreProductsCallback callback) {
        List<StoreProduct> found = new ArrayList<>();
        for (StoreProduct product : mProducts) {
            if (productIds.contains(product.getId())) {
                found.add(product);
            }
        }
        callback.onReceived(found);
    }

    public void purchase(PurchaseParams params, PurchaseCallback callback) {
        String productId = params.mProduct.getId();
        if (mBoughtIds.contains(productId)) {
            callback.onError(new PurchasesError(PurchasesErrorCode.ProductAlreadyPurchasedError, "Already bought: " + productId), false);
        } else if (mPurchaseAnswer != null) {
            callback.onError(new PurchasesError(mPurchaseAnswer, "Not bought: " + productId), mPurchaseAnswer == PurchasesErrorCode.PurchaseCancelledError);
        } else {
            mBoughtIds.add(productId);
            callback.onCompleted(new StoreTransaction(), new CustomerInfo());
        }
    }
}
