/*
 * Connects a Cocos2d-x game to the AdMob and AppLovin SDKs. init stores the current activity and
 * gathers user consent, and once ads may be requested it starts both SDKs on a background thread
 * and then tells native code through nativeOnInitialized. Each ad object registers in one shared
 * set, so pause, resume and destroy reach every registered ad. Paid events from either network are
 * reduced to one parameter list and delivered to native code on the GL thread. init must run
 * first, because getActivity, the thread helpers and SDK startup all read the activity it stores.
 */
package com.obralix;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.obralix.ad.BaseAd;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdHelper {

    public static final String TAG = "TohAds";
    /**
     * Read by log and logError; while false, both return before any formatting happens.
     */
    public static boolean ENABLE_LOG = false;
    public static boolean USE_TEST_ID = false;

    private static Cocos2dxActivity sActivity;
    /**
     * Filled by addCommonAd. Because it is a set, adding the same ad twice keeps one entry, so
     * each lifecycle call reaches that ad only once.
     */
    private static final Set<BaseAd> sAds = new HashSet<>();

    private static GoogleMobileAdsConsentManager consentManager = null;

    /**
     * Lets SDK startup run only once, even though init can reach initAds both from the consent
     * callback and from its own check right after.
     */
    private static final AtomicBoolean isAdsInitialized = new AtomicBoolean(false);
    private static final String MAX_SDK_KEY = "YOUR_APPLOVIN_SDK_KEY";
    /**
     * Turns AppLovin precision strings into the integers passed to native code; onPaidEvent(MaxAd)
     * sends -1 for any string not listed here.
     */
    private static final Map<String, Integer> MAX_PRECISIONS = Map.of(
            "publisher_defined", 0,
            "exact", 1,
            "estimated", 2,
            "undefined", 3);

    public static Cocos2dxActivity getActivity() {
        return sActivity;
    }

    public static void addCommonAd(BaseAd ad) {
        sAds.add(ad);
    }

    public static void init(boolean enableLog, boolean useTestId) {
        ENABLE_LOG = enableLog;
        USE_TEST_ID = useTestId;

        // The cast throws ClassCastException if the current context is not a Cocos2dxActivity.
        sActivity = (Cocos2dxActivity) Cocos2dxActivity.getContext();

        consentManager = GoogleMobileAdsConsentManager.getInstance(sActivity);
        // The callback runs when consent gathering finishes. An error is only logged, and ads
        // still start if canRequestAds allows it.
        consentManager.gatherConsent(sActivity, consentError -> {
            if (consentError != null) {
                Log.w(TAG, String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
            }

            if (consentManager.canRequestAds()) {
                initAds();
            }
        });

        // Checking here as well lets ads start without waiting for the callback when requests are
        // already allowed; the flag in initAds turns the later call into a no-op.
        if (consentManager.canRequestAds()) {
            initAds();
        }
    }

    public static void runOnGLThread(Runnable r) {
        // If init has not stored an activity yet, the runnable is dropped without running.
        if (sActivity != null) {
            sActivity.runOnGLThread(r);
        }
    }

    public static void runOnUiThread(Runnable r) {
        if (sActivity != null) {
            sActivity.runOnUiThread(r);
        }
    }

    public static void pause() {
        for (BaseAd ad : sAds) {
            ad.pause();
        }
    }

    public static void resume() {
        for (BaseAd ad : sAds) {
            ad.resume();
        }
    }

    public static void destroy() {
        for (BaseAd ad : sAds) {
            ad.destroy();
        }
    }

    public static void onPaidEvent(String adUnitId, ResponseInfo info, AdValue value) {
        // A null response info reports the adapter as "N/A". The value is dereferenced, so it must
        // not be null.
        String adapterClassName = info == null ? "N/A" : info.getMediationAdapterClassName();
        onPaidEvent(adUnitId, value.getValueMicros(), value.getCurrencyCode(), value.getPrecisionType(), adapterClassName, "admob");
    }

    public static void onPaidEvent(MaxAd ad) {
        String adUnitId = ad.getAdUnitId();
        double revenue = ad.getRevenue();
        String networkName = ad.getNetworkName();
        // The currency is always "USD". For example, a precision of "exact" sends 1, and an
        // unlisted string sends -1.
        onPaidEvent(adUnitId, revenue, "USD", MAX_PRECISIONS.getOrDefault(ad.getRevenuePrecision(), -1), networkName, "applovin");
    }

    public static void log(String format, Object... args) {
        if (!ENABLE_LOG) {
            return;
        }

        // Formats only when arguments are given, so a message containing '%' that is logged with
        // no arguments is not parsed for format specifiers.
        if (args.length > 0) {
            Log.d(TAG, String.format(format, args));
        } else {
            Log.d(TAG, format);
        }
    }

    public static void logError(String format, Object... args) {
        if (!ENABLE_LOG) {
            return;
        }

        if (args.length > 0) {
            Log.e(TAG, String.format(format, args));
        } else {
            Log.e(TAG, format);
        }
    }

    private static void onPaidEvent(String adUnitId, double valueMicros, String currencyCode, int precisionType, String adapterClassName, String adNetwork) {
        // Posts to the GL thread so the native callback runs on the game thread, not on the SDK's
        // calling thread.
        runOnGLThread(() -> nativeOnPaidEvent(adUnitId, valueMicros, currencyCode, precisionType, adapterClassName, adNetwork));
    }

    private static void initAds() {
        // getAndSet returns the old value, so only the first caller sees false and continues.
        if (isAdsInitialized.getAndSet(true)) {
            return;
        }

        Runnable init = () -> {
            // The adapter names, descriptions and latencies are written only when ENABLE_LOG is
            // set.
            MobileAds.initialize(sActivity, initializationStatus -> {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterName : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterName);
                    if (status != null) {
                        log("Adapter name: %s, Description: %s, Latency: %d", adapterName, status.getDescription(), status.getLatency());
                    }
                }
            });

            initAppLovin();

            // Posted as soon as both initialize calls return, without waiting for either SDK's
            // completion callback.
            runOnGLThread(AdHelper::nativeOnInitialized);
        };

        // A new thread keeps SDK startup off the thread that called init.
        new Thread(init).start();
    }

    private static void initAppLovin() {
        AppLovinSdkInitializationConfiguration configuration = AppLovinSdkInitializationConfiguration.builder(MAX_SDK_KEY)
                .setMediationProvider("max")
                .build();

        AppLovinSdk.getInstance(sActivity).initialize(configuration, sdkConfiguration -> {
            log("AppLovin initialized: " + sdkConfiguration);
        });
    }

    private static native void nativeOnInitialized();

    private static native void nativeOnPaidEvent(String adUnitId, double valueMicros, String currencyCode, int precisionType, String adapterClassName, String adNetwork);
}
