/*
 * Stand-in for the AppLovin ad SDK (com.applovin.adview.b, the interstitial factory).
 */
package com.applovin.adview;

import android.content.Context;

import com.applovin.b.l;

public final class b {
    public static c a(l sdk, Context context) {
        return new c();
    }
}
