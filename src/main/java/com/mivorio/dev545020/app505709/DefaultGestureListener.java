/*
 * Accepts every scale step, so the detector measures each next step from the latest event.
 */
package com.mivorio.dev545020.app505709;

public class DefaultGestureListener implements GestureListener {
	@Override	
	public boolean onScale(TwoFingerGestureDetector detector) {
		return true;
	}
}
