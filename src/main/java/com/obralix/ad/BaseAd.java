package com.obralix.ad;

import com.obralix.AdHelper;

/**
 * A full-screen ad that native code drives. Native code tells its ads apart by the handler it
 * passes in, so every result goes back to the GL thread with that handler.
 */
public abstract class BaseAd {

    private final long mAdHandler;

    public BaseAd(long adHandler) {
        mAdHandler = adHandler;
    }

    public abstract void load(String adId);

    public abstract void show();

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    protected void callOnLoaded() {
        AdHelper.runOnGLThread(() -> nativeOnLoaded(mAdHandler));
    }

    protected void callOnFailedToLoad(int errorCode) {
        AdHelper.runOnGLThread(() -> nativeOnFailedToLoad(mAdHandler, errorCode));
    }

    protected void callOnClosed(int result) {
        AdHelper.runOnGLThread(() -> nativeOnClosed(mAdHandler, result));
    }

    private static native void nativeOnLoaded(long adHandler);

    private static native void nativeOnFailedToLoad(long adHandler, int errorCode);

    private static native void nativeOnClosed(long adHandler, int result);
}
