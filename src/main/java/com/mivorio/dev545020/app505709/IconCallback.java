/*
 * Declares the callback that receives an icon drawable once it is available.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.drawable.Drawable;

public interface IconCallback {
    public void onIconLoaded(Drawable icon);
}
