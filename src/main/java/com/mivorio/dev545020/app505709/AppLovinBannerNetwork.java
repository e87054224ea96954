/*
 * Shows an AppLovin banner inside a view handed over by the fallback chain and reports each load
 * result to the inherited manager. initAdView finds the adview child, registers this object as its
 * load listener and starts a load. A failed load asks the manager for the next network and then
 * hides and destroys this banner. A successful load resets the manager's fallback index.
 */
package com.mivorio.dev545020.app505709;

import android.app.Activity;
import android.view.View;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinBannerNetwork extends ActionHandlerBase implements AppLovinAdLoadListener {
    private String appKey = null;
    private AppLovinAdView adView = null;
    private Activity activity = null;

    public AppLovinBannerNetwork(String key) {
        appKey = key;
    }

    @Override
    public final void failedToReceiveAd(int errorCode) {
        // Acts only if initAdView found a banner view. The next network is requested before this
        // view is hidden and destroyed.
        if (adView != null) {
            if (manager != null) {
                manager.getNextFallbackNetwork(activity, adView);
            }

            adView.setVisibility(View.GONE);
            adView.destroy();
        }

    }

    @Override
    public final void adReceived(AppLovinAd ad) {
        if (manager != null) {
            manager.resetFallbackIndex();
        }

    }

    @Override
    protected final boolean isEnabled() {
        return true;
    }

    @Override
    protected final boolean initAdView(Activity act, View parent) {
        // The activity is stored so that a later load failure can pass it to the manager. onPause
        // clears it when that same activity pauses.
        activity = act;
        boolean alive = false;
        if (parent != null) {
            AppLovinSdk.initializeSdk(parent.getContext());
            AppLovinSdk.getInstance(parent.getContext());
            adView = (AppLovinAdView) parent.findViewById(R.id.adview);
            if (adView != null) {
                adView.setAdLoadListener(this);
                adView.loadNextAd();
            }

            // Whenever a parent is given, the parent is made visible and true is returned, even if
            // no adview child was found.
            parent.setVisibility(View.VISIBLE);
            alive = true;
        }

        return alive;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.applovin;
    }

    @Override
    protected final void onPause(Activity act) {
        // The stored activity is cleared only when the paused activity is the same instance, not
        // just an equal one.
        if (act != null && activity != null) {
            if (activity == act) {
                activity = null;
            }

        }
    }
}
