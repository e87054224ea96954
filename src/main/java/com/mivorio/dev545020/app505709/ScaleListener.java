/*
 * Receives each step of a pinch gesture as a span ratio and a focus point.
 */
package com.mivorio.dev545020.app505709;

/**
 * Told of each step of a pinch: the span's change since the last step, and its focus.
 */
public interface ScaleListener {
    boolean onScale(float scaleFactor, float focusX, float focusY);
}
