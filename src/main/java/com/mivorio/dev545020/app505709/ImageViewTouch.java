/*
 * Sends each touch to a two-finger scale detector and, when no pinch is in progress, to the
 * platform GestureDetector for taps, drags and flings. During a pinch, each step passes the ratio
 * of the current span to the previous span, with the focus point, to the scale listener. Double
 * taps step through nextZoomLevel. onZoomChanged tells the pager helper whether the photo is
 * zoomed, so the pager's swipes stop while it is.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The zoomable photo view: a double tap zooms in steps up to the maximum and then back, a pinch
 * scales about its focus, a drag or fling pans a zoomed photo.
 */
public class ImageViewTouch extends ImageViewTouchBase {
    final TwoFingerGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /** The scale a pinch starts from. */
    float currentScaleFactor = 1.0f;
    /** Set by a pinch, until the next gesture starts. */
    boolean scaleStarted = false;
    /** 1 while double taps zoom in, -1 once the last one went back to the fitted size. */
    int zoomDirection = 1;
    /** Blocks the pager's swipes while this photo is zoomed; null outside a pager. */
    PhotoViewPagerHelper pagerHelper = null;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ScaleListener scaleListener = new ImageViewTouchScaleListener(this, (byte) 0);
        scaleDetector = new TwoFingerGestureDetector(context, new DefaultGestureListener() {
            @Override
            public boolean onScale(TwoFingerGestureDetector detector) {
                // A previous span of zero would divide by zero, so that step is reported as not
                // handled. A span of 300 after 200 gives a factor of 1.5.
                return detector.getPreviousSpan() > 0
                        && scaleListener.onScale(detector.getSpan() / detector.getPreviousSpan(), detector.focusX, detector.focusY);
            }
        });
        gestureDetector = new GestureDetector(context, new ImageViewTouchGestureListener(this));
    }

    /**
     * Called after the view's long click has been performed; nothing more is done.
     */
    static void afterLongClick() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The pinch mark is cleared at the first touch of each new gesture.
            scaleStarted = false;
        }
        scaleDetector.onTouchEvent(event);
        // Skipping the gesture detector during a pinch keeps the fingers' movement from also being
        // read as a drag or fling.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // A pinch that ends below the fitted size springs back to it.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getScale() < 1.0f) {
            currentScaleFactor = 1.0f;
            // The spring-back is animated about the view's centre with duration 200.
            zoomToAnimated(1.0f, getWidth() / 2.0f, getHeight() / 2.0f, 200.0f);
        }
        // Returning true claims the gesture, so the view keeps receiving its later events.
        return true;
    }

    /**
     * One step further in than scale, or back to the fitted size once a step would pass maxZoom.
     */
    final float nextZoomLevel(float scale, float maxZoom) {
        // With maxZoom 3, scale 1 goes to 2 and scale 2 goes to 3. At scale 3 a further step would
        // reach 4, which is past the maximum, so the direction becomes -1 and the scale goes back
        // to 1.
        zoomDirection = scale + 1.0f <= maxZoom ? 1 : -1;
        return zoomDirection == 1 ? scale + 1.0f : 1.0f;
    }

    @Override
    final void onZoomChanged(float scale) {
        if (pagerHelper != null) {
            if (scale > 1.0f) {
                pagerHelper.enableZoom();
            } else {
                pagerHelper.disableZoom();
            }
        }
    }
}
