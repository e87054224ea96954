/*
 * Gives every banner handler kept in FallbackManager's slots a do-nothing default, so a slot with
 * no network reports itself unusable and places nothing. Each step (availability, binding,
 * placing, ordering) has several alias methods, and every alias in a group gives the same default,
 * so a subclass overrides whichever name it uses. The manager field links a chosen handler back to
 * its manager, which it can ask for the next network or for a reset.
 */
package com.mivorio.dev545020.app505709;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the banner and action handlers that FallbackManager keeps in its slots. The handlers
 * name the same steps differently, so each name is kept; every default reports that the handler
 * is off and shows nothing.
 */
public abstract class ActionHandlerBase {
    /** Set by FallbackManager when it picks this handler. */
    FallbackManagerInterface manager = null;
    boolean active = false;

    // Whether the handler can be used (also named isAvailable and isVisible).
    protected boolean isEnabled() {
        return false;
    }

    protected boolean isAvailable() {
        return false;
    }

    protected boolean isVisible() {
        return false;
    }

    // Binds the handler to the view inflated from its layout (also named isVisibleFor, bindView,
    // shouldHandle and showAd).
    protected boolean initAdView(Activity act, View parent) {
        return false;
    }

    protected boolean isVisibleFor(Activity activity, View view) {
        return false;
    }

    protected boolean bindView(Activity activity, View view) {
        return false;
    }

    protected boolean shouldHandle(Activity activity, View view) {
        return false;
    }

    protected boolean showAd(Activity activity, View view) {
        return false;
    }

    // Places the handler's ad in a screen (also named addToLayout, attachAd and showAd).
    public boolean handle(Activity activity, ViewGroup parent, ActionContext actionContext) {
        return false;
    }

    /**
     * AdConfig is itself an ActionContext, so a call that passes an AdConfig picks this more
     * specific overload at compile time, not the ActionContext one.
     */
    public boolean handle(Activity activity, ViewGroup parent, AdConfig adConfig) {
        return false;
    }

    public boolean addToLayout(Activity activity, ViewGroup parent, AdConfig adConfig) {
        return false;
    }

    public boolean attachAd(Activity activity, ViewGroup parent, AdConfig adConfig) {
        return false;
    }

    public boolean showAd(Activity activity, ViewGroup parent, AdConfig adConfig) {
        return false;
    }

    // The handler's layout id, 0 for none (also named getPriority, getTypeId, getAdHeight and
    // getDisplayOrder).
    protected int getLayoutResId() {
        // Every int alias gives 0, which for the layout id means there is no layout to inflate.
        return 0;
    }

    protected int getPriority() {
        return 0;
    }

    protected int getTypeId() {
        return 0;
    }

    protected int getAdHeight() {
        return 0;
    }

    protected int getDisplayOrder() {
        return 0;
    }

    // Screen lifecycle, forwarded by FallbackManager.
    protected void onCreate(Activity act) {
    }

    /**
     * The lifecycle hooks are empty, so lifecycle events forwarded to a slot with no network have
     * no effect.
     */
    protected void onResume(Activity act) {
    }

    protected void onPause(Activity act) {
    }
}
