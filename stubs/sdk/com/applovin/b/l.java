/*
 * Stand-in for the AppLovin ad SDK (com.applovin.b.l, the SDK entry point): a(context) starts it,
 * b(context) gives the SDK instance. The stand-in serves no ads.
 */
package com.applovin.b;

import android.content.Context;

public final class l {
    private static final l SDK = new l();

    /** No-fill error code, the one every load of this stand-in ends with. */
    public static final int NO_FILL = 204;

    public static void a(Context context) {
    }

    public static l b(Context context) {
        return SDK;
    }
}
