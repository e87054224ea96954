/*
 * Maps URL keys to soft references, so the collector may clear a bitmap under memory pressure
 * while its key stays in the map. In that case containsBitmap still returns true and getBitmap
 * returns null.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class SoftBitmapCache implements BitmapCache {
    private final HashMap<String, SoftReference<Bitmap>> map;

    public SoftBitmapCache() {
        map = new HashMap<String, SoftReference<Bitmap>>();
    }

    @Override
    public final Bitmap getBitmap(String key) {
        return map.get(key).get();
    }

    @Override
    public final void putBitmap(String key, Bitmap bitmap) {
        map.put(key, new SoftReference<Bitmap>(bitmap));
    }

    @Override
    public final boolean containsBitmap(String key) {
        return map.containsKey(key);
    }
}
