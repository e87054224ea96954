/*
 * Stand-in for the AppLovin ad SDK (com.applovin.adview.AppLovinInterstitialAdDialog, an
 * interstitial ad). It never fills: setting a load listener ends, on the main thread, in its
 * failure callback; isAdReadyToDisplay() is false.
 */
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialAdDialog {
    /** Sets the load listener and starts a load. */
    public void setAdLoadListener(final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.failedToReceiveAd(AppLovinSdk.NO_FILL);
            }
        });
    }

    /** With no ad, the display listener is never called. */
    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
    }

    /**
     * Fixed false, where the real dialog returns true once an ad has loaded.
     */
    public boolean isAdReadyToDisplay() {
        return false;
    }

    /** Shows the ad: there is none. */
    public void show() {
    }

    /**
     * Does nothing: no ad is ever shown here, while the real dialog closes a displayed
     * interstitial.
     */
    public void dismiss() {
    }
}
