/*
 * Wraps one activity start in a Runnable, so the launch can be held and run later against the
 * activity it was built with.
 */
package com.mivorio.dev545020.app505709;

import android.app.Activity;
import android.content.Intent;

/**
 * A screen launch that IntentLauncher may hold back while an interstitial shows.
 */
public final class ActivityIntentTask implements Runnable {
    private final Activity activity;
    private final Intent intent;

    public ActivityIntentTask(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        // Starts the stored intent from the stored activity at whatever moment the holder runs the
        // task.
        activity.startActivity(intent);
    }
}
