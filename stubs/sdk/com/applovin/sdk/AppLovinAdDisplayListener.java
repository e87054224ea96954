/*
 * Stand-in for the AppLovin ad SDK (com.applovin.sdk.AppLovinAdDisplayListener): adDisplayed(ad)
 * when shown, adHidden(ad) when hidden.
 */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
