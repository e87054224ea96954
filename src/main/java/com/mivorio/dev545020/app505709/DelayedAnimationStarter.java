/*
 * When run, starts an animation on a view held weakly, so the runnable does not keep the view
 * alive. It does nothing if the view was collected or is GONE.
 */
package com.mivorio.dev545020.app505709;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class DelayedAnimationStarter implements Runnable {
    private final WeakReference<View> viewRef;
    private final Animation animation;

    public DelayedAnimationStarter(View v, Animation a) {
        viewRef = new WeakReference<View>(v);
        animation = a;
    }

    @Override
    public final void run() {
        final View v = viewRef.get();
        final Animation a = animation;
        if (v != null && a != null && v.getVisibility() != View.GONE) {
            v.startAnimation(a);
        }
    }
}
