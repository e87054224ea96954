/*
 * Delivers a loaded bitmap to a pager image view only if the view still exists and its String tag
 * matches the expected tag, ignoring case. The tag is then cleared, so a later callback with the
 * same tag does nothing. The soft reference lets the view be collected while a load is pending.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

public final class PhotoBitmapCallback implements BitmapCallback {
	private final SoftReference<PhotoPagerImageView> viewRef;
	private final String expectedTag;

	public PhotoBitmapCallback(PhotoPagerImageView view, String expectedTag) {
		this.viewRef = new SoftReference<PhotoPagerImageView>(view);
		this.expectedTag = expectedTag;
	}

	@Override
	public final void onBitmapLoaded(BitmapDrawable drawable) {
		PhotoPagerImageView view = viewRef.get();
		if (view == null) return;

		Object tag = view.getTag();
		if (tag != null && tag instanceof String) {
			if (tag != null ? ((String) tag).equalsIgnoreCase(expectedTag) : true) {
				view.setImageBitmapReset(drawable.getBitmap());
				view.setTag(null);
			}
		}
	}
}
