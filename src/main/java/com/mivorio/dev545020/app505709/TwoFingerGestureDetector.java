package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Tracks two-pointer geometry between the previous and current event, e.g. span, focus, timing and
 * pressure.
 */
public final class TwoFingerGestureDetector {

    float edgeSlop;
    MotionEvent previousEvent;
    float previousSpan;
    float focusX;
    float focusY;
    Context context;
    GestureListener listener;
    boolean inQuickScale;
    boolean inProgress;
    /** Time between the previous and the current event. */
    long timeDelta;

    public TwoFingerGestureDetector(Context context, GestureListener listener) {
        this.context = context;
        this.listener = listener;
        
        ViewConfiguration configuration =
            ViewConfiguration.get(context);
        edgeSlop = configuration.getScaledEdgeSlop();
    }

    /** True from a second pointer going down until a pointer goes up. */
    public final boolean isInProgress() {
        return inProgress;
    }

    /**
     * Fed every touch event of the view: a second pointer starts a gesture, each move with two
     * pointers is reported to the listener, and a pointer going up ends the gesture.
     */
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    reset();
                    previousEvent = MotionEvent.obtain(event);
                    inProgress = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && event.getPointerCount() >= 2) {
                    updateGesture(event);
                    // A step the listener takes becomes the start of the next one.
                    if (listener.onScale(this)) {
                        previousEvent.recycle();
                        previousEvent = MotionEvent.obtain(event);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            default:
                break;
        }
        return true;
    }

    /** The second pointer's raw screen x: its view x plus the view's offset on the screen. */
    static float getSecondPointerRawX(MotionEvent ev) {
        return ev.getRawX() - ev.getX(0) + ev.getX(1);
    }
    
    /** The second pointer's raw screen y: its view y plus the view's offset on the screen. */
    static float getSecondPointerRawY(MotionEvent ev) {
        return ev.getRawY() - ev.getY(0) + ev.getY(1);
    }
    
    /**
     * Recycles any held event copies and clears both flags; null events are simply skipped.
     */
    final void reset() {
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        if (lastEvent != null) {
            lastEvent.recycle();
            lastEvent = null;
        }
        inQuickScale = false;
        inProgress = false;
    }

    private MotionEvent lastEvent;
    /** Returns the distance between the pointers forming the gesture in progress. */
    public final float getSpan() {
        // Lazy and cached until the next update; pointer vector (3, 4) gives a span of 5.
        if (cachedSpan == -1) {
        	cachedSpan = (float)Math.sqrt(currentVectorX * currentVectorX +
                           currentVectorY * currentVectorY);
        }
        return cachedSpan;
    }
    private float cachedSpan;
    private float cachedPreviousSpan;
    
    /** Returns the distance between the pointers forming the previous event. */
    public final float getPreviousSpan() {
        // Uses the previous event's pointer vector, recomputed only after updateGesture resets the
        // cache.
        if (cachedPreviousSpan == -1) {
        	cachedPreviousSpan = (float)Math.sqrt(previousVectorX * previousVectorX +
                           previousVectorY * previousVectorY);
        }
        return cachedPreviousSpan;
    }
    private float previousVectorX;
    private float previousVectorY;

	private float currentVectorX;
	private float currentVectorY;
	/** Sum of the pointer pressures of the current event. */
	float pressure;
	/** Sum of the pointer pressures of the previous event. */
	float previousPressure;
    /**
     * Precondition: previousEvent is set and both events carry at least two pointers, since
     * getX(1) and getY(1) are read from each.
     */
    final void updateGesture(MotionEvent aEvent) {
        final MotionEvent previousEvent = this.previousEvent;
        if (lastEvent != null) {
            lastEvent.recycle();
        }
        // obtain() copies the event so it outlives the caller's instance; the older copy is
        // recycled first.
        this.lastEvent = MotionEvent.obtain(aEvent);
        // -1 marks the lazy spans stale so the getters recompute them.
        cachedSpan = -1;
        cachedPreviousSpan = -1;
        previousSpan = -1;
        
            final MotionEvent prev = previousEvent;
            final MotionEvent curr = aEvent;
            
            final float px0 = prev.getX(0);
            final float py0 = prev.getY(0);
            final float px1 = prev.getX(1);
            final float py1 = prev.getY(1);
            final float cx0 = curr.getX(0);
            final float cy0 = curr.getY(0);
            final float cx1 = curr.getX(1);
            final float cy1 = curr.getY(1);
            
            final float currentSpanX = cx1 - cx0;
            final float currentSpanY = cy1 - cy0;
            previousVectorX = px1 - px0;
            previousVectorY = py1 - py0;
            currentVectorX = currentSpanX;
            currentVectorY = currentSpanY;
            // Focus is the midpoint of the current pointers, e.g. x 10 and 30 give 20.
            focusX = cx0 + currentSpanX * .5f;
            focusY = cy0 + currentSpanY * .5f;

            // In milliseconds, the unit getEventTime reports.
            timeDelta = curr.getEventTime() - prev.getEventTime();
            pressure = curr.getPressure(0) + curr.getPressure(1);
            previousPressure = prev.getPressure(0) + prev.getPressure(1);
    }

    float previousSpanX;
    float previousSpanY;
}
