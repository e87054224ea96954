/*
 * Declares the callback that receives a loaded bitmap wrapped as a BitmapDrawable.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.drawable.BitmapDrawable;

public interface BitmapCallback {
    public void onBitmapLoaded(BitmapDrawable bitmap);
}
