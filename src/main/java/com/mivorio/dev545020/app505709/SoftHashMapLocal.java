/*
 * Gives each thread its own string-keyed bitmap map. The map is created on first get and held
 * softly, so memory pressure can reclaim it.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftHashMapLocal extends ThreadLocal<SoftReference<HashMap<String, Bitmap>>> {
	@Override final protected SoftReference<HashMap<String, Bitmap>> initialValue() {
		return new SoftReference(new HashMap<String, Bitmap>());
	}
}
