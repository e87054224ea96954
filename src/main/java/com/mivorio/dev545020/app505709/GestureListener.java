/*
 * Returning true from onScale makes the detector adopt the current event as the new baseline.
 */
package com.mivorio.dev545020.app505709;

public interface GestureListener {
	public boolean onScale(TwoFingerGestureDetector detector);
}
