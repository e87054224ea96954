/*
 * Declares a cache of bitmaps keyed by URL string, with lookup, store and presence check.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.Bitmap;

public interface BitmapCache {
    public Bitmap getBitmap(String url);

    public void putBitmap(String url, Bitmap bmp);

    public boolean containsBitmap(String key);
}
