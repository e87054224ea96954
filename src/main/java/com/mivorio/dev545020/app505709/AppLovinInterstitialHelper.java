/*
 * Wraps an AppLovin interstitial dialog for the InterstitialHelperBase flow. loadAd creates the
 * dialog and registers this object as its load and display listener. isReady and showAd both
 * require an ad that is ready to display. A failed load drops the dialog and calls the base
 * retryLoad. When an ad is hidden, the base is told first that it closed and then that it is
 * ready. Pause and release dismiss and drop the dialog.
 */
package com.mivorio.dev545020.app505709;

import android.app.Activity;
import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialHelper extends InterstitialHelperBase implements AppLovinAdDisplayListener, AppLovinAdLoadListener {
    private AppLovinInterstitialAdDialog interstitialAd = null;
    private String appKey = null;

    public AppLovinInterstitialHelper(String key) {
        appKey = key;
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
    public final void failedToReceiveAd(int errorCode) {
        checkAppKey();
        interstitialAd = null;
        super.retryLoad();
    }

    @Override
    public final void adReceived(AppLovinAd ad) {
        checkAppKey();
    }

    /**
     * Returns true only when create gave back a dialog, which then has this object as both its
     * load and its display listener.
     */
    @Override
    protected final boolean loadAd(Activity act) {
        boolean alive = false;
        if (act != null) {
            AppLovinSdk.initializeSdk(act);
            interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(act), act);
            if (interstitialAd != null) {
                interstitialAd.setAdLoadListener(this);
                interstitialAd.setAdDisplayListener(this);
            }

            if (interstitialAd != null) {
                alive = true;
            }
        }

        return alive;
    }

    @Override
    protected final void release(Activity act) {
        // The base release runs first, and then the dialog is dismissed and cleared.
        super.release(act);
        if (interstitialAd != null) {
            interstitialAd.dismiss();
            interstitialAd = null;
        }
    }

    @Override
    public final void adDisplayed(AppLovinAd ad) {
    }

    @Override
    protected final boolean isReady() {
        // Returns false whenever no dialog exists, for example after a failed load, a hide, a
        // pause or a release.
        return interstitialAd != null && interstitialAd.isAdReadyToDisplay();
    }

    @Override
    public final void onPause(Activity activity) {
        super.onPause(activity);
        if (interstitialAd != null) {
            interstitialAd.dismiss();
            interstitialAd = null;
        }
    }

    @Override
    public final void adHidden(AppLovinAd ad) {
        // The dialog is cleared before the notifications, so isReady already reports false while
        // notifyClosed and notifyReady run.
        interstitialAd = null;
        super.notifyClosed();
        super.notifyReady();
    }

    @Override
    protected final boolean showAd() {
        boolean isSuccess = false;
        if (interstitialAd != null) {
            // If no ad has loaded yet, or the dialog is gone, a warning is logged and false is
            // returned instead of showing.
            if (interstitialAd.isAdReadyToDisplay()) {
                interstitialAd.show();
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
