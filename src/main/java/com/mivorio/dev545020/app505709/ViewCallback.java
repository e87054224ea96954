/*
 * Callback interface that receives a single view through onView.
 */
package com.mivorio.dev545020.app505709;

import android.view.View;

public interface ViewCallback {
	public void onView(View aView);
}
