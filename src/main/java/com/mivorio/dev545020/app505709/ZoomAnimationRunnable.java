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

    /**
     * Arguments come in the order: duration, start time, start scale, rate, focus x, focus y.
     */
    ZoomAnimationRunnable(ImageViewTouchBase base, float f, long l, float f1, float f2, float f3, float f4)
    {
        this.base = base;
        this.duration = f;
        this.startTime = l;
        this.startScale = f1;
        this.scaleRate = f2;
        this.focusX = f3;
        this.focusY = f4;
    }

    @Override
    public final void run()
    {
        long currentTime = System.currentTimeMillis();
        float timeElapsed = Math.min(this.duration, (float)(currentTime - this.startTime));
        // Scale grows linearly. Example: a start of 1.0 and a rate of 0.002 give 1.5 after 250.
        float newScale = this.startScale + (this.scaleRate * timeElapsed);
        this.base.zoomTo(newScale, this.focusX, this.focusY);
        // Reposts itself until the duration has passed.
        if (timeElapsed < this.duration)
        {
            this.base.animationHandler.post(this);
        }
    }

}
