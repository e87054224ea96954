/*
 * Cubic ease-out curve for the zoom view's animated steps.
 */
package com.mivorio.dev545020.app505709;

/**
 * Easing curves of the zoom view's animations.
 */
final class Easing {
    /**
     * Cubic ease-out from 0 to end over duration: fast at first, slowing to a stop; time duration
     * gives end.
     */
    static float easeOut(float time, float end, float duration) {
        // At half the duration t is -0.5, so the result is 0.875 of end.
        float t = time / duration - 1.0f;
        return end * (t * t * t + 1.0f);
    }
}
