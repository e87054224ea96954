/*
 * Animates a pull-to-refresh header from startY to endY by reposting itself on a Handler every 16
 * ms. Each position is eased with an accelerate-decelerate curve over 190 ms and passed to the
 * owner's setHeaderScroll. stop() clears the running flag and removes pending posts, which ends
 * the loop.
 */
package com.mivorio.dev545020.app505709;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScrollRunnable
        implements Runnable {

    final PullToRefreshBase owner;

    private final Handler handler;

    private long startTime;
    private int currentY;
    private final int startY;
    private final int endY;
    private boolean running;
    private final Interpolator interpolator;

    public HeaderScrollRunnable(PullToRefreshBase src,
                                Handler handler, int startY, int endY) {
        owner = src;
        running = true;
        startTime = -1;
        currentY = -1;
        this.handler = handler;
        this.startY = startY;
        this.endY = endY;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    public final void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        // The first run only records the start time and posts again, so the header first moves on
        // the second frame.
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        } else {
            // calculate normalized progress (0..1000) over 190 ms
            long normalizedProgress =
                    Math.max(
                            Math.min(
                                    ((System.currentTimeMillis() - startTime) * 1000) / 190,
                                    1000), 0);

            float interpolation = interpolator.getInterpolation(
                    normalizedProgress / 1000f);

            // Example: with startY -100 and endY 0, at 95 ms progress is 500 and the interpolation
            // is 0.5, so deltaY is -50 and currentY is -50. Progress is clamped at 1000, so the
            // final frame lands exactly on endY and the reposting stops.
            int deltaY = Math.round((startY - endY) * interpolation);
            currentY = startY - deltaY;
            owner.setHeaderScroll(currentY);
        }

        // If we're not at the target Y, keep going...
        if (running && endY != currentY) {
            handler.postDelayed(this, 16);
        }
    }
}
