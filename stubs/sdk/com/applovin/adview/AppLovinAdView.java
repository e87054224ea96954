/*
 * Stand-in for the AppLovin ad SDK (com.applovin.adview.AppLovinAdView, the banner view). It never
 * fills: loadNextAd() ends, on the main thread, in the listener's failure callback.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends View {
    private AppLovinAdLoadListener listener;

    public AppLovinAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Never requests an ad: the real view fetches one and calls adReceived when an ad arrives.
     */
    public void loadNextAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.failedToReceiveAd(AppLovinSdk.NO_FILL);
                }
            }
        });
    }

    /**
     * Only drops the listener, so a failure already posted goes unreported; the real view also
     * releases its ad.
     */
    public void destroy() {
        listener = null;
    }
}
