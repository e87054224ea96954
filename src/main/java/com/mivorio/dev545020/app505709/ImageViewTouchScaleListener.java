/*
 * Pinch handler that multiplies the stored currentScaleFactor by each incremental factor and
 * clamps the result to between 0.9 and the maximum zoom. It then zooms about the focus point and
 * stores the result back, so successive events compound. It also sets scaleStarted, which the
 * gesture listener reads.
 */
package com.mivorio.dev545020.app505709;

final class ImageViewTouchScaleListener implements ScaleListener {

    final ImageViewTouch touch;

    private ImageViewTouchScaleListener(ImageViewTouch touch) {
        this.touch = touch;
    }

    ImageViewTouchScaleListener(ImageViewTouch touch, byte unused) {
        this(touch);
    }

    @Override
    public final boolean onScale(float scaleFactor, float focusX, float focusY)
    {
        this.touch.scaleStarted = true;
        float targetScale = this.touch.currentScaleFactor * scaleFactor;
        targetScale = Math.min(this.touch.getMaxZoom(), Math.max(targetScale, 0.9f));
        this.touch.zoomTo(targetScale, focusX, focusY);
        this.touch.currentScaleFactor = Math.min(this.touch.getMaxZoom(), Math.max(targetScale, 0.9f));
        this.touch.zoomDirection = 1;
        this.touch.invalidate();
        return true;
    }
}
