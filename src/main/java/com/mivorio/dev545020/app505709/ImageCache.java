package com.mivorio.dev545020.app505709;

import android.graphics.Bitmap;

/**
 * Bitmap store keyed by URL; a null from get is treated as a miss.
 */
public interface ImageCache {
	Bitmap get(String url);
	void put(String url, Bitmap bm);
	boolean contains(String url);
}
