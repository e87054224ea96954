/*
 * Callback interface with a single no-argument notification method, onChanged.
 */
package com.mivorio.dev545020.app505709;

public interface ChangeListener {
	void onChanged();
}
