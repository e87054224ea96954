/*
 * Subclasses supply the ad calls and the close policy. load records the current activity and
 * starts a load; show either runs the task at once or orders it around showAd. Under the waiting
 * policy the task is parked in pendingTask until the subclass calls notifyClosed. retryLoad and
 * notifyReady reload through the stored activity, and release clears the activity and task when
 * that screen goes away.
 */
package com.mivorio.dev545020.app505709;

import android.app.Activity;

/**
 * Holds one interstitial ad and runs a launch task around it as getCloseBehavior says. While no
 * ad is ready a task runs at once, so a screen never waits for an ad.
 */
public abstract class InterstitialHelperBase {
    /**
     * The activity that loads use; release, retryLoad and notifyReady all depend on it.
     */
    private Activity activity = null;
    /**
     * Holds the task for the waiting policy; only one is kept, and a later show replaces it.
     */
    private Runnable pendingTask = null;
    /**
     * Cleared by each load, so every resumed screen gets one retry.
     */
    private boolean retried = false;

    protected abstract ShowPolicy getCloseBehavior();

    protected abstract boolean loadAd(Activity act);

    protected abstract boolean isReady();

    protected abstract boolean showAd();

    /**
     * Loads an ad for act unless one is ready.
     */
    final void load(Activity act) {
        activity = act;
        retried = false;
        if (!isReady()) {
            loadAd(act);
        }
    }

    /**
     * Runs task now, or before, after or once the ad closes, as getCloseBehavior says.
     */
    final void show(Runnable task) {
        if (!isReady()) {
            task.run();
            return;
        }
        switch (getCloseBehavior()) {
            case RUN_BEFORE_SHOWING:
                task.run();
                showAd();
                break;
            case RUN_AFTER_SHOWING:
                showAd();
                task.run();
                break;
            default:
                // The subclass calls notifyClosed when the ad closes; an ad that fails to show
                // runs the task at once.
                pendingTask = task;
                if (!showAd()) {
                    notifyClosed();
                }
                break;
        }
    }

    /**
     * A failed load is tried once more; a second failure leaves the helper without an ad.
     */
    protected void retryLoad() {
        if (!retried && activity != null) {
            retried = true;
            loadAd(activity);
        }
    }

    protected void release(Activity act) {
        if (activity == act) {
            activity = null;
            pendingTask = null;
        }
    }

    public void onPause(Activity act) {
    }

    /**
     * The ad closed: the held task runs.
     */
    protected void notifyClosed() {
        // The field is cleared before the task runs, so a notifyClosed reached again from inside
        // the task cannot run it a second time.
        Runnable task = pendingTask;
        pendingTask = null;
        if (task != null) {
            task.run();
        }
    }

    /**
     * The ad is done with: the next one loads.
     */
    protected void notifyReady() {
        // With no activity, for example after release, nothing loads.
        if (activity != null) {
            loadAd(activity);
        }
    }
}
