/*
 * Stand-in for the AppLovin ad SDK (com.applovin.adview.c, an interstitial ad). It never fills:
 * setting a load listener ends, on the main thread, in its failure callback; b() (ready) is false.
 */
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.b.d;
import com.applovin.b.l;

public final class c {
    /** Sets the load listener and starts a load. */
    public void a(final d listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(l.NO_FILL);
            }
        });
    }

    /** Sets the display listener; with no ad it is never called. */
    public void a(com.applovin.b.c listener) {
    }

    public boolean b() {
        return false;
    }

    /** Shows the ad: there is none. */
    public void a() {
    }

    /** Dismisses the ad. */
    public void c() {
    }
}
