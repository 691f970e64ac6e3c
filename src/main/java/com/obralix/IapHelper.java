/*
 * Bridges Cocos2d-x native code to RevenueCat through RCManager. init builds the manager from the
 * current activity. fetchProducts and purchase pass requests to it, and each result goes back to
 * native code on the GL thread. Fetched products are sent as a single JSON array string. Either
 * request made before init does nothing, because the manager is still null.
 */
package com.obralix;

import com.revenuecat.purchases.models.Price;
import com.revenuecat.purchases.models.StoreProduct;
import com.obralix.iap.RCManager;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IapHelper {

    private static Cocos2dxActivity sActivity;
    private static RCManager sRCManager;

    public static void init() {
        sActivity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        sRCManager = new RCManager(sActivity, "YOUR_REVENUECAT_API_KEY");
    }

    public static void fetchProducts(String[] productIds) {
        if (sRCManager != null) {
            sRCManager.fetchProductsWithIds(List.of(productIds), products -> {
                String json = convertStoreProductsToJson(products);
                // The JSON string is built on the callback's thread, and only the finished string
                // is posted to the GL thread.
                sActivity.runOnGLThread(() -> nativeOnProductsFetched(json));
            });
        }
    }

    public static void purchase(String productId) {
        if (sRCManager != null) {
            // The product ID is sent along with RCManager's integer status, so native code can
            // match each result to the purchase it requested.
            sRCManager.purchaseProductWithId(productId, status -> sActivity.runOnGLThread(() -> nativeOnPurchaseUpdated(productId, status)));
        }
    }

    private static String convertStoreProductsToJson(List<StoreProduct> products) {
        JSONArray jsonArray = new JSONArray();
        for (StoreProduct product : products) {
            // Each product has its own try block, so a product that fails to serialise is logged
            // and skipped while the rest stay in the array. An empty list gives "[]".
            try {
                jsonArray.put(getJsonObject(product));
            } catch (JSONException e) {
                System.err.println("Error creating JSON for product: " + product.getId() + " - " + e.getMessage());
            }
        }
        return jsonArray.toString();
    }

    private static JSONObject getJsonObject(StoreProduct product) throws JSONException {
        JSONObject productJson = new JSONObject();
        productJson.put("productId", product.getId());
        productJson.put("title", product.getName());
        productJson.put("description", product.getDescription());
        Price productPrice = product.getPrice();
        productJson.put("price", productPrice.getFormatted());
        // Price in millionths of the currency unit; for example, 0.99 is sent as 990000.
        productJson.put("price_amount_micros", productPrice.getAmountMicros());
        productJson.put("price_currency_code", productPrice.getCurrencyCode());
        return productJson;
    }

    private static native void nativeOnProductsFetched(String json);

    private static native void nativeOnPurchaseUpdated(String productId, int status);
}
