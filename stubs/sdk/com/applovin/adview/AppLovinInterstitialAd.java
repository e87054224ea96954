/*
 * Stand-in for the AppLovin ad SDK (com.applovin.adview.AppLovinInterstitialAd, the interstitial
 * factory).
 */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialAd {
    /**
     * Ignores sdk and context, which the real factory uses to build a dialog that loads ads.
     */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog();
    }
}
