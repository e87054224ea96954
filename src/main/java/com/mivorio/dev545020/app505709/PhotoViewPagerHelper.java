/*
 * Turns zoom on or off for one image in a photo pager. The image is held through a weak reference,
 * so the helper does not keep it alive. Both calls do nothing once the image is collected or
 * unset, or when the pager is null.
 */
package com.mivorio.dev545020.app505709;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PhotoViewPagerHelper {
	PhotoViewPager pager = null;
	private WeakReference<ImageView> imageRef = null;

	public PhotoViewPagerHelper(PhotoViewPager pager) {
		this.pager = pager;
		this.setImage(null);
	}

	private ImageView getImage() {
		return imageRef != null ? imageRef.get() : null;
	}

	public final void enableZoom() {
		final ImageView image = getImage();
		if (image == null || this.pager == null) return;
		this.pager.setZoomEnabled(image, true);
	}

	public final void setImage(ImageView image) {
		this.imageRef = new WeakReference<ImageView>(image);
	}

	public final void disableZoom() {
		final ImageView image = getImage();
		if (image == null || this.pager == null) return;
		this.pager.setZoomEnabled(image, false);
	}
}
