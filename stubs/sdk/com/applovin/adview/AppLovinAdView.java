/*
 * Stand-in for the AppLovin ad SDK (com.applovin.adview.AppLovinAdView, the banner view). It never
 * fills: a() (load) ends, on the main thread, in the listener's failure callback.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.applovin.b.d;
import com.applovin.b.l;

public class AppLovinAdView extends View {
    private d listener;

    public AppLovinAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdLoadListener(d listener) {
        this.listener = listener;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(l.NO_FILL);
                }
            }
        });
    }

    /** Destroys the view's ad. */
    public void b() {
        listener = null;
    }
}
