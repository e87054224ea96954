package com.mivorio.dev545020.app505709;

import android.app.Activity;
import android.util.Log;

/**
 * Holds at most one ad object. It is dropped on load failure, pause, release and close, and each
 * drop means a new loadAd is needed before isReady can be true.
 */
public final class AppLovinInterstitialHelper extends InterstitialHelperBase implements com.applovin.b.c, com.applovin.b.d {
    private com.applovin.adview.c interstitialAd = null;
    private String appKey = null;

    public AppLovinInterstitialHelper(String key) {
        appKey = key;
        String message = "AppLovinInterstitialHelper - applovin interstitial app key " + appKey;
    }

    private void checkAppKey() {
        if ("".equals(appKey)) {
        }

    }

    @Override
    protected final ShowPolicy getCloseBehavior() {
        return ShowPolicy.RUN_ON_CLOSED;
    }

    @Override
    public final void a(int errorCode) {
        String message = "AppLovin failedToReceiveAd - Ad failed to load. Code: " + errorCode;
        checkAppKey();
        interstitialAd = null;
        super.retryLoad();
    }

    @Override
    public final void a(com.applovin.b.a ad) {
        checkAppKey();
    }

    @Override
    protected final boolean loadAd(Activity act) {
        boolean alive = false;
        if (act != null) {
            com.applovin.b.l.a(act);
            interstitialAd = com.applovin.adview.b.a(com.applovin.b.l.b(act), act);
            if (interstitialAd != null) {
                interstitialAd.a((com.applovin.b.d) this);
                interstitialAd.a((com.applovin.b.c) this);
            }

            if (interstitialAd != null) {
                alive = true;
            }
        }

        return alive;
    }

    @Override
    protected final void release(Activity act) {
        super.release(act);
        if (interstitialAd != null) {
            interstitialAd.c();
            interstitialAd = null;
        }
    }

    @Override
    public final void b(com.applovin.b.a ad) {
    }

    @Override
    protected final boolean isReady() {
        String message = "isAdReadyToDisplay is : " + (interstitialAd != null && interstitialAd.b());
        return interstitialAd != null && interstitialAd.b();
    }

    @Override
    public final void onPause(Activity activity) {
        super.onPause(activity);
        if (interstitialAd != null) {
            interstitialAd.c();
            interstitialAd = null;
        }
    }

    @Override
    public final void c(com.applovin.b.a ad) {
        interstitialAd = null;
        super.notifyClosed();
        super.notifyReady();
    }

    @Override
    protected final boolean showAd() {
        boolean isSuccess = false;
        if (interstitialAd != null) {
            if (interstitialAd.b()) {
                interstitialAd.a();
                isSuccess = true;
            } else {
                Log.w("AppLovinInterstitialHelper ", "AppLovin interstitial not shown - ad not loaded.");
            }
        } else {
            Log.w("AppLovinInterstitialHelper ", "AppLovin interstitial not shown - mInterstitial is null.");
        }

        return isSuccess;
    }
}
