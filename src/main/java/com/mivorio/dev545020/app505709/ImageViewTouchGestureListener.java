/*
 * Turns double taps, flings, drags, long presses and single taps into zoom, scroll and click
 * actions on an ImageViewTouch. It shares state with the scale listener: scaleStarted suppresses
 * long clicks after a pinch, and scaleDetector.isInProgress blocks flings and drags during one.
 */
package com.mivorio.dev545020.app505709;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageViewTouchGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final ImageViewTouch touch;

    ImageViewTouchGestureListener(ImageViewTouch touch)
    {
        this.touch = touch;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e)
    {
        // Steps to the next zoom level, clamped between 0.9 and the maximum zoom, and animates
        // there over 200 around the tap point. Storing the level in currentScaleFactor lets the
        // next pinch start from it.
        float scale = this.touch.getScale();
        float targetScale = this.touch.nextZoomLevel(scale, this.touch.getMaxZoom());
        targetScale = Math.min(this.touch.getMaxZoom(), Math.max(targetScale, 0.9F));
        this.touch.currentScaleFactor = targetScale;
        this.touch.zoomToAnimated(targetScale, e.getX(), e.getY(), 200.0F);
        this.touch.invalidate();
        return super.onDoubleTap(e);
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        boolean result;
        // Flings without a start event, multi-touch flings and flings during a pinch are ignored.
        // Otherwise the view scrolls by a third of the fling velocity.
        if((e1 == null) || (e1.getPointerCount() > 1) || (e2.getPointerCount() > 1)||(this.touch.scaleDetector.isInProgress()))
        {
            result = false;
        }
        else{
            this.touch.scrollByAnimated(velocityX / 3.0F, velocityY / 3.0F);
            this.touch.invalidate();
            result = super.onFling(e1, e2, velocityX, velocityY);
        }
        return result;
    }

    @Override
    public final void onLongPress(MotionEvent e)
    {
        super.onLongPress(e);
        // Skipped once a pinch has set scaleStarted, so a held pinch does not also fire a long
        // click.
        if (!this.touch.scaleStarted) {
            this.touch.performLongClick();
            ImageViewTouch.afterLongClick();
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        boolean result = false;
        // Panning needs single-pointer events, no pinch in progress and a scale other than exactly
        // 1. The distances are negated so that the image follows the finger.
        if((e1 != null) && (e2 != null) && (e1.getPointerCount()<=1 && e2.getPointerCount()<=1) && !(this.touch.scaleDetector.isInProgress()) && (this.touch.getScale() != 1.0F))
        {
            this.touch.scrollByOffset(-distanceX, -distanceY);
            this.touch.invalidate();
            result = super.onScroll(e1, e2, distanceX, distanceY);
        }
        return result;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e)
    {
        // A click that performClick handles consumes the tap.
        if(this.touch.performClick())
        {
            return true;
        }
        return super.onSingleTapConfirmed(e);
    }
}
