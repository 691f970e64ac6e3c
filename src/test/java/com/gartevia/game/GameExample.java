/*
 * The calls are never cleared after the start, so each wait counts every call so far: 1 after
 * starting the ads, 5 once both ads have loaded and closed, and 7 once the products are fetched
 * and the purchase ends. Nothing is asserted. The Play Billing part is not awaited; idling the
 * main looper runs its cancelled result before the manager is destroyed.
 */
package com.gartevia.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.obralix.AdHelper;
import com.obralix.IapHelper;
import com.obralix.ad.admob.AppOpen;
import com.obralix.ad.admob.Interstitial;
import com.obralix.iap.BillingManager;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.models.Price;
import com.revenuecat.purchases.models.StoreProduct;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the game's part once, as its C++ side would, and prints each native callback
 * and log line as it arrives. Run with: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() throws Exception {
        // Sends log lines and native calls to standard output as they happen.
        ShadowLog.stream = System.out;
        GameNative.sOut = System.out;
        GameNative.sCalls.clear();
        Activity activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();

        AdHelper.init(true, true);
        GameNative.awaitCalls(1);

        Interstitial interstitial = new Interstitial(1);
        interstitial.load("ca-app-pub-3940256099942544/1033173712");
        interstitial.show();
        AppOpen appOpen = new AppOpen(2);
        appOpen.load("ca-app-pub-3940256099942544/9257395921");
        appOpen.show();
        // onInitialized plus onLoaded and onClosed for each of the two ads makes 5 calls.
        GameNative.awaitCalls(5);

        IapHelper.init();
        // The stand-in stores sell what the game's store listing would.
        Purchases.getSharedInstance().addProduct(new StoreProduct("gold", "Gold", "1000 gold coins", new Price("$0.99", 990000, "USD")));
        IapHelper.fetchProducts(new String[]{"gold", "noads"});
        IapHelper.purchase("gold");
        // The product list and the purchase result add two calls, for 7.
        GameNative.awaitCalls(7);

        BillingClient.sProducts.add(new SkuDetails("{\"productId\":\"gold\",\"type\":\"inapp\",\"price\":\"$0.99\"}"));
        BillingManager billing = new BillingManager(activity, "YOUR_LICENSE_KEY", List.of("gold-0", "noads-1"));
        billing.initiatePurchaseFlow("gold");
        // Runs the cancelled purchase result posted by the flow while the connection is still
        // open.
        shadowOf(Looper.getMainLooper()).idle();
        billing.destroy();
    }
}
