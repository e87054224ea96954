/*
 * Pans an ImageViewTouchBase toward (targetX, targetY) over 500 ms by reposting itself on
 * animationHandler. Each frame takes the eased total offset for the elapsed time and translates
 * only by the change since the last frame, so the steps add up to the eased end value. After the
 * last frame, any remaining center offset is corrected with scrollByOffset.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.RectF;

final class CenterAnimationRunnable implements Runnable
{
    final ImageViewTouchBase base;
    final long startTime;
    final float targetX;
    final float targetY;
    final float duration;
    float lastX;
    float lastY;

    CenterAnimationRunnable(ImageViewTouchBase base, long startTime, float targetX, float targetY)
    {
        this.base = base;
        this.duration = 500F;
        this.startTime = startTime;
        this.targetX = targetX;
        this.targetY = targetY;
        this.lastX = 0.0F;
        this.lastY = 0.0F;
    }

    @Override
    public final void run()
    {
        long currentTime = System.currentTimeMillis();
        // Capping elapsed time at the duration makes the final frame use the end of the easing
        // curve and stops the reposting.
        float timeElapsed = Math.min(duration, (float)(currentTime - startTime));
        float newX = Easing.easeOut(timeElapsed, targetX, duration);
        float newY = Easing.easeOut(timeElapsed, targetY, duration);
        this.base.translateBy(newX - lastX, newY - lastY);
        lastX = newX;
        lastY = newY;

        if (timeElapsed < duration)
        {
            base.animationHandler.post(this);
        }
        else
        {
            RectF centerRect = this.base.getCenterOffset();
            if ((centerRect.left != 0.0F) || (centerRect.top != 0.0F)) {
                this.base.scrollByOffset(centerRect.left, centerRect.top);
            }
        }
    }
}
