/*
 * Thin wrapper over the RevenueCat Purchases SDK. The constructor configures the shared instance
 * with debug logging. fetchProductsWithIds caches the returned products, and purchaseProductWithId
 * looks one up in that cache and reports the outcome as an int code. A fetch must finish before a
 * purchase, or the purchase reports code 4.
 */
package com.obralix.iap;

import android.app.Activity;
import android.util.Log;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.LogLevel;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.PurchasesErrorCode;
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.StoreTransaction;

import java.util.ArrayList;
import java.util.List;

public class RCManager {
    public interface FetchedProductsCallback {
        void onFetched(List<StoreProduct> products);
    }

    public interface PurchaseProductCallback {
        void onPurchased(int resultCode);
    }

    private static final String TAG = "RCManager";
    private final Activity mActivity;
    /**
     * Replaced as a whole on each successful fetch; a failed fetch leaves the previous contents.
     */
    private final List<StoreProduct> mProducts = new ArrayList<>();

    public RCManager(Activity activity, String apiKey) {
        this.mActivity = activity;
        Purchases.setLogLevel(LogLevel.DEBUG);
        PurchasesConfiguration purchasesConfiguration = new PurchasesConfiguration.Builder(activity, apiKey).build();
        Purchases.configure(purchasesConfiguration);
    }

    public void fetchProductsWithIds(List<String> productIds, FetchedProductsCallback callback) {
        Purchases.getSharedInstance().getProducts(productIds, new GetStoreProductsCallback() {
            @Override
            public void onReceived(List<StoreProduct> storeProducts) {
                mProducts.clear();
                mProducts.addAll(storeProducts);
                // The callback receives the cached list itself, so its contents change on the next
                // successful fetch.
                callback.onFetched(mProducts);
            }

            @Override
            public void onError(PurchasesError error) {
                Log.e(TAG, "Error fetching products: " + error.getMessage());
                // A fetch error is reported as an empty list, which callers cannot tell apart from
                // a fetch that found no products.
                callback.onFetched(new ArrayList<>());
            }
        });
    }

    public void purchaseProductWithId(String productId, PurchaseProductCallback callback) {
        StoreProduct product = getProductById(productId);
        if (product != null) {
            Purchases.getSharedInstance().purchase(new PurchaseParams.Builder(mActivity, product).build(), new PurchaseCallback() {
                @Override
                public void onCompleted(StoreTransaction storeTransaction, CustomerInfo customerInfo) {
                    // Code 0 is passed on every completed purchase.
                    callback.onPurchased(0);
                }

                @Override
                public void onError(PurchasesError error, boolean userCancelled) {
                    Log.e(TAG, "Error purchasing product: " + error.getCode());
                    // Already-owned is checked before cancellation, so it wins with 7; a cancel
                    // gives 1 and any other error gives 6.
                    if (error.getCode() == PurchasesErrorCode.ProductAlreadyPurchasedError) {
                        callback.onPurchased(7);
                    } else if (userCancelled) {
                        callback.onPurchased(1);
                    } else {
                        callback.onPurchased(6);
                    }
                }
            });
        } else {
            Log.e(TAG, "Product not found: " + productId);
            // The purchase is not started, and 4 is reported synchronously when the id is not in
            // the cache.
            callback.onPurchased(4);
        }
    }

    private StoreProduct getProductById(String productId) {
        // Linear scan returning the first product whose id matches exactly.
        for (StoreProduct product : mProducts) {
            if (product.getId().equals(productId)) {
                return product;
            }
        }
        return null;
    }
}
