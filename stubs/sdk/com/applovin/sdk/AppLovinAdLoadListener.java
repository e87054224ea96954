/*
 * Stand-in for the AppLovin ad SDK (com.applovin.sdk.AppLovinAdLoadListener): adReceived(ad) when
 * an ad arrived, failedToReceiveAd(errorCode) when loading failed.
 */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
