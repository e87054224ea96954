/*
 * Stand-in for the AppLovin ad SDK (com.applovin.sdk.AppLovinAd, an ad). The stand-in never has
 * one to give.
 */
package com.applovin.sdk;

public interface AppLovinAd {
}
