/*
 * Tests BillingManager and Security against the Play Billing classes under stubs, whose
 * BillingClient keeps its store, consumed and acknowledged tokens and connection count in static
 * fields. setUp clears that shared state and puts one product, gold, on sale, so tests do not see
 * each other's products or tokens. Billing flows end cancelled, and the licence key never decodes,
 * so no purchase here is consumed or acknowledged.
 */
package com.gartevia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.obralix.iap.BillingManager;
import com.obralix.iap.Security;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    /** Not a licence key: no purchase here passes the signature check. */
    private static final String LICENSE_KEY = "not-a-licence-key";
    private static final List<String> SKU_IDS = List.of("gold-0", "noads-1");

    private Activity mActivity;

    @Before
    public void setUp() throws JSONException {
        mActivity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        BillingClient.sProducts.clear();
        BillingClient.sConsumedTokens.clear();
        BillingClient.sAcknowledgedTokens.clear();
        // Reset by hand because the count outlives each test.
        BillingClient.sConnections = 0;
        BillingClient.sProducts.add(new SkuDetails("{\"productId\":\"gold\",\"type\":\"inapp\",\"price\":\"$0.99\"}"));
    }

    @Test
    public void queriesDetailsOnConnectingAndLaunchesAFlowOnlyForAProductWithDetails() {
        BillingManager manager = new BillingManager(mActivity, LICENSE_KEY, SKU_IDS);
        // No details for noads are on sale, so no flow starts and nothing is logged for it.
        manager.initiatePurchaseFlow("noads");
        manager.initiatePurchaseFlow("gold");
        // Runs the cancelled result the flow posted to the main thread, giving "Purchases updated:
        // 1".
        shadowOf(Looper.getMainLooper()).idle();
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BillingManager")) {
            logs.add(item.msg);
        }
        // The flow for gold ends unpaid, as cancelled.
        assertEquals(List.of("Billing setup finished: 0", "SkuDetails response: 0", "Purchases updated: 1"), logs);
        // Connecting and querying the details used one connection.
        assertEquals(1, BillingClient.sConnections);

        manager.destroy();
        // destroy ends the connection, bringing the count back to 0.
        assertEquals(0, BillingClient.sConnections);
    }

    @Test
    public void unverifiedPurchaseIsLeftAlone() throws JSONException {
        BillingManager manager = new BillingManager(mActivity, LICENSE_KEY, SKU_IDS);
        // The key does not decode, so verifyPurchase throws, as the last test shows; the update
        // still returns, and the purchase is neither consumed nor acknowledged.
        manager.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK), List.of(new Purchase("{\"productId\":\"gold\",\"purchaseToken\":\"t1\",\"purchaseState\":0,\"acknowledged\":false}", "c2lnbmF0dXJl")));
        assertEquals(List.of(), BillingClient.sConsumedTokens);
        assertEquals(List.of(), BillingClient.sAcknowledgedTokens);
    }

    @Test
    public void signatureCheckRefusesEmptyInputAndThrowsForAKeyThatDoesNotDecode() throws IOException {
        assertFalse(Security.verifyPurchase("", "{}", "c2lnbmF0dXJl"));
        // Gives false although the key is bad, because the empty-input check runs before the key
        // is decoded.
        assertFalse(Security.verifyPurchase(LICENSE_KEY, "{}", ""));
        assertThrows(IOException.class, () -> Security.verifyPurchase(LICENSE_KEY, "{}", "c2lnbmF0dXJl"));
    }
}
