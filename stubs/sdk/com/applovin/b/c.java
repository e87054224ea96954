/*
 * Stand-in for the AppLovin ad SDK (com.applovin.b.c, the ad display listener): b(ad) when shown,
 * c(ad) when hidden.
 */
package com.applovin.b;

public interface c {
    void b(a ad);

    void c(a ad);
}
