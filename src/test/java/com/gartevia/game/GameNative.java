package com.gartevia.game;

import com.obralix.AdHelper;
import com.obralix.IapHelper;
import com.obralix.ad.BaseAd;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The game's C++ side, for the tests and the example: shadows of the bridge's native methods,
 * which record each call with its arguments as it arrives.
 */
public final class GameNative {

    /** Each call as "name(arguments)", in the order of arrival. Cleared by each test. */
    public static final List<String> sCalls = Collections.synchronizedList(new ArrayList<>());
    /** Where the example prints each call as it arrives. */
    public static PrintStream sOut;

    private static void record(String call) {
        if (sOut != null) {
            sOut.println("native " + call);
        }
        sCalls.add(call);
    }

    /**
     * Waits up to two seconds for count calls, lets the GL thread run what it still holds, and
     * returns every call so far.
     */
    public static List<String> awaitCalls(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 2000;
        while (sCalls.size() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        CountDownLatch drained = new CountDownLatch(1);
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(drained::countDown);
        drained.await(5, TimeUnit.SECONDS);
        synchronized (sCalls) {
            return new ArrayList<>(sCalls);
        }
    }

    @Implements(AdHelper.class)
    public static class ShadowAdHelper {

        @Implementation
        protected static void nativeOnInitialized() {
            record("onInitialized()");
        }

        @Implementation
        protected static void nativeOnPaidEvent(String adUnitId, double valueMicros, String currencyCode, int precisionType, String adapterClassName, String adNetwork) {
            record("onPaidEvent(" + adUnitId + ", " + valueMicros + ", " + currencyCode + ", " + precisionType + ", " + adapterClassName + ", " + adNetwork + ")");
        }
    }

    @Implements(BaseAd.class)
    public static class ShadowBaseAd {

        @Implementation
        protected static void nativeOnLoaded(long adHandler) {
            record("onLoaded(" + adHandler + ")");
        }

        @Implementation
        protected static void nativeOnFailedToLoad(long adHandler, int errorCode) {
            record("onFailedToLoad(" + adHandler + ", " + errorCode + ")");
        }

        @Implementation
        protected static void nativeOnClosed(long adHandler, int result) {
            record("onClosed(" + adHandler + ", " + result + ")");
        }
    }

    @Implements(IapHelper.class)
    public static class ShadowIapHelper {

        @Implementation
        protected static void nativeOnProductsFetched(String json) {
            record("onProductsFetched(" + json + ")");
        }

        @Implementation
        protected static void nativeOnPurchaseUpdated(String productId, int status) {
            record("onPurchaseUpdated(" + productId + ", " + status + ")");
        }
    }
}
