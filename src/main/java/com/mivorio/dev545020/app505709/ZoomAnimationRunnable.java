/*
 * Zooms an ImageViewTouchBase linearly about a fixed focus point. Each frame sets the scale to
 * startScale plus scaleRate times the elapsed milliseconds, capped at duration, and reposts itself
 * until duration has passed. For example, starting at 1 with rate 0.005 over 200 ms, the frames
 * end at a scale of 2.
 */
package com.mivorio.dev545020.app505709;

final class ZoomAnimationRunnable implements Runnable
{
    final ImageViewTouchBase base;
    final long startTime;
    final float duration;
    final float startScale;
    final float scaleRate;
    final float focusX;
    final float focusY;

    ZoomAnimationRunnable(ImageViewTouchBase base, float duration, long startTime, float startScale, float scaleRate, float focusX, float focusY)
    {
        this.base = base;
        this.duration = duration;
        this.startTime = startTime;
        this.startScale = startScale;
        this.scaleRate = scaleRate;
        this.focusX = focusX;
        this.focusY = focusY;
    }

    @Override
    public final void run()
    {
        long currentTime = System.currentTimeMillis();
        float timeElapsed = Math.min(this.duration, (float)(currentTime - this.startTime));
        float newScale = this.startScale + (this.scaleRate * timeElapsed);
        this.base.zoomTo(newScale, this.focusX, this.focusY);
        if (timeElapsed < this.duration)
        {
            this.base.animationHandler.post(this);
        }
    }

}
