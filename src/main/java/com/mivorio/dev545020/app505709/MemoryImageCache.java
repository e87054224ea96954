/*
 * Keeps one bitmap per URL behind a soft reference. The garbage collector may reclaim the bitmap
 * under memory pressure while its key stays in the map.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class MemoryImageCache implements ImageCache {
	private final HashMap<String, SoftReference<Bitmap>> cacheMap;

	public MemoryImageCache() {
		this.cacheMap = new HashMap<String, SoftReference<Bitmap>>();
	}
	
	@Override
	final public Bitmap get(String url) {
		// Precondition: the URL must be present, so check contains first. A reclaimed bitmap comes
		// back as null.
		SoftReference<Bitmap> sr = this.cacheMap.get(url);
		return sr.get();
	}

	@Override
	final public void put(String url, Bitmap bm) {
		this.cacheMap.put(url, new SoftReference<Bitmap>(bm));
	}

	@Override
	final public boolean contains(String url) {
		return this.cacheMap.containsKey(url);
	}
}
