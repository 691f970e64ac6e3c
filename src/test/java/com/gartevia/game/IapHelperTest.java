/*
 * Tests IapHelper against the shared Purchases instance, on which setUp lists gold at $0.99 and
 * noads at 2.49 EUR before each test. Results reach native as onProductsFetched with one JSON
 * array, or as onPurchaseUpdated with a product and an int status. The purchase test pins the
 * status for each way a purchase can end, including how setPurchaseAnswer and earlier purchases
 * change it.
 */
package com.gartevia.game;

import static org.junit.Assert.assertEquals;

import com.obralix.IapHelper;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesErrorCode;
import com.revenuecat.purchases.models.Price;
import com.revenuecat.purchases.models.StoreProduct;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IapHelperTest {

    @Before
    public void setUp() {
        Robolectric.buildActivity(Cocos2dxActivity.class).setup();
        GameNative.sCalls.clear();
        IapHelper.init();
        Purchases.getSharedInstance().addProduct(new StoreProduct("gold", "Gold", "1000 gold coins", new Price("$0.99", 990000, "USD")));
        Purchases.getSharedInstance().addProduct(new StoreProduct("noads", "No ads", "Removes the ads", new Price("2.49 EUR", 2490000, "EUR")));
    }

    @Test
    public void fetchProductsSendsTheKnownOnesAsOneJsonArray() throws InterruptedException {
        // The unknown ID is left out, and the other two keep the order they were asked in;
        // price_amount_micros is the Price's micros, such as 990000 for $0.99.
        IapHelper.fetchProducts(new String[]{"gold", "unknown", "noads"});
        assertEquals(List.of("onProductsFetched(["
                + "{\"productId\":\"gold\",\"title\":\"Gold\",\"description\":\"1000 gold coins\",\"price\":\"$0.99\",\"price_amount_micros\":990000,\"price_currency_code\":\"USD\"},"
                + "{\"productId\":\"noads\",\"title\":\"No ads\",\"description\":\"Removes the ads\",\"price\":\"2.49 EUR\",\"price_amount_micros\":2490000,\"price_currency_code\":\"EUR\"}])"),
                GameNative.awaitCalls(1));
    }

    @Test
    public void purchaseSendsTheStatusOfEachEnd() throws InterruptedException {
        IapHelper.purchase("gold");
        IapHelper.fetchProducts(new String[]{"gold"});
        // Buying before any fetch ends with status 4, and that call comes before the fetch's own.
        assertEquals("onPurchaseUpdated(gold, 4)", GameNative.awaitCalls(2).get(0));
        // Cleared so the next list holds only the four purchases below.
        GameNative.sCalls.clear();

        IapHelper.purchase("gold");
        Purchases.getSharedInstance().setPurchaseAnswer(PurchasesErrorCode.PurchaseCancelledError);
        IapHelper.purchase("gold");
        Purchases.getSharedInstance().setPurchaseAnswer(null);
        IapHelper.purchase("gold");
        IapHelper.purchase("gold");
        // With the same null answer, the first purchase gives 0 and the repeat gives 7, so the
        // status also depends on earlier purchases.
        assertEquals(List.of("onPurchaseUpdated(gold, 6)", "onPurchaseUpdated(gold, 1)", "onPurchaseUpdated(gold, 0)", "onPurchaseUpdated(gold, 7)"),
                GameNative.awaitCalls(4));
    }
}
