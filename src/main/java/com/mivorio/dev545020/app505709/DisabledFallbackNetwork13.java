/*
 * A handler that is never enabled. It returns layout id 0, and both initAdView and handle return
 * false without touching the activity, view or config.
 */
package com.mivorio.dev545020.app505709;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DisabledFallbackNetwork13 extends ActionHandlerBase {

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final int getLayoutResId() {
        return 0;
    }

    @Override
    protected final boolean initAdView(Activity act, View view) {
        return false;
    }

    @Override
    public final boolean handle(Activity act, ViewGroup parent, AdConfig adConfig) {
        return false;
    }
}
