/*
 * A do-nothing ActionHandlerBase: it never shows an ad, reports itself disabled, handles no action
 * view and uses 0 as its display order.
 */
package com.mivorio.dev545020.app505709;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullAdDisplay extends ActionHandlerBase {
    @Override
    public final boolean showAd(Activity activity, ViewGroup container, AdConfig cfg) {
        return false;
    }

    @Override
    protected final int getDisplayOrder() {
        return 0;
    }

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final boolean shouldHandle(Activity activity, View actionView) {
        return false;
    }
}
