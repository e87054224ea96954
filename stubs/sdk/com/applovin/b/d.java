/*
 * Stand-in for the AppLovin ad SDK (com.applovin.b.d, the ad load listener): a(ad) when an ad
 * arrived, a(errorCode) when loading failed.
 */
package com.applovin.b;

public interface d {
    void a(a ad);

    void a(int errorCode);
}
