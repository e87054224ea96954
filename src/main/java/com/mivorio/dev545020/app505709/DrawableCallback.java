/*
 * Callback through which an asynchronous image load hands over the drawable it produced.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
	public void onLoaded(Drawable drawable);
}
