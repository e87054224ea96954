/*
 * Declares a cache of icon drawables keyed by an int, with lookup, store and presence check.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.drawable.Drawable;

public interface IconCache {
    public Drawable getIcon(int resId);

    public void putIcon(int resId, Drawable icon);

    public boolean hasIcon(int resId);
}
