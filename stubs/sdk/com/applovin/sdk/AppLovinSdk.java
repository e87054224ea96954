/*
 * Stand-in for the AppLovin ad SDK (com.applovin.sdk.AppLovinSdk, the SDK entry point):
 * initializeSdk(context) starts it, getInstance(context) gives the SDK instance. The stand-in
 * serves no ads.
 */
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private static final AppLovinSdk SDK = new AppLovinSdk();

    /** No-fill error code, the one every load of this stand-in ends with. */
    public static final int NO_FILL = 204;

    /**
     * Empty: nothing starts here, where the real call begins SDK setup.
     */
    public static void initializeSdk(Context context) {
    }

    public static AppLovinSdk getInstance(Context context) {
        return SDK;
    }
}
