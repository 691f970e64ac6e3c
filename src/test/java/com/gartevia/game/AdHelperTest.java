/*
 * Drives AdHelper and the AdMob ad classes under Robolectric as native code would, and compares
 * the calls that reach the GameNative shadows, recorded as strings in order of arrival. setUp
 * builds a Cocos2dxActivity before anything else, because GameNative.awaitCalls posts to the GL
 * thread of the activity that Cocos2dxActivity.getContext() returns. Each test relies on setUp
 * having started the ads and cleared the onInitialized call that starting sends, so only its own
 * calls remain. The tests share static state: GameNative.sCalls and AdHelper's isAdsInitialized
 * flag, which startAds resets by reflection.
 */
package com.gartevia.game;

import static org.junit.Assert.assertEquals;

import android.util.Log;
import android.view.WindowManager;

import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;
import com.obralix.AdHelper;
import com.obralix.AdHelperWindowLayout;
import com.obralix.ad.BaseAd;
import com.obralix.ad.admob.AppOpen;
import com.obralix.ad.admob.Interstitial;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    /**
     * Well-formed ad unit IDs, which load; the malformed-ID test passes shorter ones that fail.
     */
    private static final String INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
    private static final String APP_OPEN_ID = "ca-app-pub-3940256099942544/9257395921";

    @Before
    public void setUp() throws InterruptedException {
        Robolectric.buildActivity(Cocos2dxActivity.class).setup();
        GameNative.sCalls.clear();
        startAds();
        // Waits for the single onInitialized call that starting the ads sends, so it cannot arrive
        // after the clear below and leak into a test's expected list.
        GameNative.awaitCalls(1);
        GameNative.sCalls.clear();
    }

    /**
     * Starts the ads as the game does at launch. The SDKs start once a process, so each test
     * begins as a new process would.
     */
    private static void startAds() {
        ReflectionHelpers.<AtomicBoolean>getStaticField(AdHelper.class, "isAdsInitialized").set(false);
        // A false first argument leaves logging off; the log test turns it on with init(true,
        // true).
        AdHelper.init(false, true);
    }

    @Test
    public void initTellsNativeOnceThoughConsentAndInitBothStartTheAds() throws InterruptedException {
        // The flag was reset, so this is a second full start, after setUp cleared the first one's
        // call.
        startAds();
        // Waits for a second call, which must not come.
        assertEquals(List.of("onInitialized()"), GameNative.awaitCalls(2));
    }

    @Test
    public void interstitialShowsOnlyALoadedAdOnceAndClosesWith1() throws InterruptedException {
        Interstitial interstitial = new Interstitial(7);
        // Showing before any load sends nothing to native: the expected list has no entry for it.
        interstitial.show();
        interstitial.load(INTERSTITIAL_ID);
        interstitial.show();
        // A second show of the same ad adds no call, so the list holds one onClosed for handler 7.
        interstitial.show();
        assertEquals(List.of("onLoaded(7)", "onClosed(7, 1)"), GameNative.awaitCalls(2));
    }

    @Test
    public void appOpenLoadsShowsAndClosesWith0() throws InterruptedException {
        AppOpen appOpen = new AppOpen(8);
        appOpen.load(APP_OPEN_ID);
        appOpen.show();
        assertEquals(List.of("onLoaded(8)", "onClosed(8, 0)"), GameNative.awaitCalls(2));
    }

    @Test
    public void malformedAdUnitIdFailsToLoadAsAnInvalidRequest() throws InterruptedException {
        // The expected order needs handler 9's failure before handler 10's; both report error code
        // 1.
        new Interstitial(9).load("ca-app-pub-123");
        new AppOpen(10).load("");
        assertEquals(List.of("onFailedToLoad(9, 1)", "onFailedToLoad(10, 1)"), GameNative.awaitCalls(2));
    }

    @Test
    public void paidEventsReachNativeWithTheirNetwork() throws InterruptedException {
        // AdValue(1, "EUR", 1500) reaches native as micros 1500.0, currency EUR, precision 1, with
        // the adapter class name and network admob.
        AdHelper.onPaidEvent(INTERSTITIAL_ID, new ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter"), new AdValue(1, "EUR", 1500));
        // A null ResponseInfo is reported with the adapter name N/A.
        AdHelper.onPaidEvent(APP_OPEN_ID, null, new AdValue(3, "USD", 20));
        // A MaxAd's revenue passes through as 0.25 with currency USD; precision "exact" becomes 1
        // and "unknown" becomes -1, the network name fills the adapter field, and the network is
        // applovin.
        AdHelper.onPaidEvent(maxAd("max-1", 0.25, "AppLovin", "exact"));
        AdHelper.onPaidEvent(maxAd("max-2", 0.5, "Meta", "unknown"));
        assertEquals(List.of(
                "onPaidEvent(" + INTERSTITIAL_ID + ", 1500.0, EUR, 1, com.google.ads.mediation.admob.AdMobAdapter, admob)",
                "onPaidEvent(" + APP_OPEN_ID + ", 20.0, USD, 3, N/A, admob)",
                "onPaidEvent(max-1, 0.25, USD, 1, AppLovin, applovin)",
                "onPaidEvent(max-2, 0.5, USD, -1, Meta, applovin)"), GameNative.awaitCalls(4));
    }

    @Test
    public void pauseResumeAndDestroyReachEveryCommonAd() {
        List<String> seen = new ArrayList<>();
        AdHelper.addCommonAd(new LifecycleAd("a", seen));
        AdHelper.addCommonAd(new LifecycleAd("b", seen));
        AdHelper.pause();
        AdHelper.resume();
        AdHelper.destroy();
        // Sorting makes the check ignore the order in which AdHelper reaches the two ads.
        Collections.sort(seen);
        assertEquals(List.of("a destroy", "a pause", "a resume", "b destroy", "b pause", "b resume"), seen);
    }

    @Test
    public void logWritesUnderTohAdsOnlyWhenLoggingIsOn() {
        // Both lines are dropped, since setUp started the ads with logging off.
        AdHelper.log("hidden");
        AdHelper.logError("hidden %d", 1);
        AdHelper.init(true, true);
        // Logged with no arguments, so the % is printed as written rather than read as a format.
        AdHelper.log("100% sure");
        // With arguments the message is formatted: "failed %d times" and 2 give "failed 2 times".
        AdHelper.logError("failed %d times", 2);
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdHelper.TAG)) {
            logs.add(item.type + " " + item.msg);
        }
        assertEquals(List.of(Log.DEBUG + " 100% sure", Log.ERROR + " failed 2 times"), logs);
    }

    @Test
    public void setsTheDisplayCutoutMode() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        AdHelperWindowLayout.setLayoutInDisplayCutoutMode(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, params.layoutInDisplayCutoutMode);
    }

    /**
     * Builds a MaxAd from the four values the paid-event test varies.
     */
    private static MaxAd maxAd(String adUnitId, double revenue, String networkName, String revenuePrecision) {
        return new MaxAd() {
            @Override
            public String getAdUnitId() {
                return adUnitId;
            }

            @Override
            public double getRevenue() {
                return revenue;
            }

            @Override
            public String getNetworkName() {
                return networkName;
            }

            @Override
            public String getRevenuePrecision() {
                return revenuePrecision;
            }
        };
    }

    /** Notes each lifecycle call that reaches it. */
    private static class LifecycleAd extends BaseAd {

        private final String mName;
        private final List<String> mSeen;

        LifecycleAd(String name, List<String> seen) {
            // Handler 0 never reaches native, since this ad calls none of the callOn methods.
            super(0);
            mName = name;
            mSeen = seen;
        }

        /**
         * Empty, because the lifecycle test calls only pause, resume and destroy.
         */
        @Override
        public void load(String adId) {
        }

        @Override
        public void show() {
        }

        @Override
        public void pause() {
            mSeen.add(mName + " pause");
        }

        @Override
        public void resume() {
            mSeen.add(mName + " resume");
        }

        @Override
        public void destroy() {
            mSeen.add(mName + " destroy");
        }
    }
}
