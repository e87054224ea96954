/*
 * Holds one static interstitial helper, created lazily, and routes screen launches through it.
 * Each lifecycle call first ensures the helper exists, then forwards to it and to FallbackManager:
 * resume loads an ad, pause notifies both, and destroy or back releases the helper's hold on that
 * screen.
 */
package com.mivorio.dev545020.app505709;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Starts screens through the interstitial helper and passes every screen's lifecycle on to it and
 * to FallbackManager's banner slots.
 */
public final class IntentLauncher {
    /**
     * Shared by every screen; it is created by prepare, so each method that uses it calls prepare
     * first.
     */
    private static InterstitialHelperBase interstitial = null;

    /**
     * Creates the interstitial helper on first use.
     */
    public static void prepare() {
        if (interstitial == null) {
            interstitial = new AppLovinInterstitialHelper("");
        }
    }

    /**
     * Runs task as the interstitial's ShowPolicy says; with no ad ready it runs at once.
     */
    public static void launch(Activity activity, ActivityIntentTask task) {
        prepare();
        // Whether the task runs before the ad, after it, or when it closes is decided inside show.
        interstitial.show(task);
    }

    /**
     * Passes the screen's creation to the banner slots. Every screen asks for AdConfig.NONE, so
     * its layout gets no banner.
     */
    public static void setupAds(Activity activity, LinearLayout layout, AdConfig adConfig, boolean atTop) {
        FallbackManager.dispatchCreate(activity);
    }

    public static void onActivityStart(Activity activity) {
        prepare();
    }

    public static void onActivityResume(Activity activity) {
        prepare();
        // Each resumed screen becomes the helper's activity, and an ad is loaded for it if none is
        // ready.
        interstitial.load(activity);
        FallbackManager.dispatchResume(activity);
    }

    public static void onActivityPause(Activity activity) {
        prepare();
        interstitial.onPause(activity);
        FallbackManager.dispatchPause(activity);
    }

    public static void onActivityStop(Activity activity) {
    }

    public static void onActivityDestroy(Activity activity) {
        prepare();
        // Clears the held task only if this screen is the helper's current activity.
        interstitial.release(activity);
    }

    /**
     * Leaving a screen drops a launch still held for its ad.
     */
    public static void onActivityBackPressed(Activity activity) {
        onActivityDestroy(activity);
    }
}
