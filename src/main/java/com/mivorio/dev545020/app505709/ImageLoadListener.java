/*
 * Receives Volley image results for one view of a photo fragment. Large bitmaps are scaled down
 * before display, a successful load hides the fragment's progress, and a failure is reported as an
 * error through the fragment.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

final class ImageLoadListener implements ImageLoader.ImageListener {

    final RSSPhotoContentFragment fragment;
    final ImageView imageView;
    /**
     * The constructor sets this to 0; only a nonzero value would make onResponse show a fallback
     * resource.
     */
    final int defaultResId;

    ImageLoadListener(RSSPhotoContentFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
        defaultResId = 0;

    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        RSSPhotoContentFragment.showError(fragment);
    }

    @Override
    public final void onResponse(ImageLoader.ImageContainer imagecontainer, boolean isImmediate) {
        Bitmap mBitmap = imagecontainer.getBitmap();
        if (mBitmap != null) {
            // A side of 2048 pixels or more triggers BitmapScaler.scaleDown, after which the
            // original is recycled, so only the scaled copy may be used.
            if (mBitmap.getHeight() >= 2048 || mBitmap.getWidth() >= 2048) {
                Bitmap mScaledBitmap = BitmapScaler.scaleDown(mBitmap);
                mBitmap.recycle();
                mBitmap = mScaledBitmap;
            }
            // ImageViewTouchViewPager views get setImageBitmapReset, and every other view gets a
            // plain setImageBitmap.
            if (imageView instanceof ImageViewTouchViewPager) {
                ImageViewTouchViewPager mImageView = (ImageViewTouchViewPager) imageView;
                if (mImageView != null)
                    mImageView.setImageBitmapReset(mBitmap);
                else
                    imageView.setImageBitmap(mBitmap);
            } else {
                imageView.setImageBitmap(mBitmap);
            }
            // Progress is hidden only once a bitmap has been shown.
            RSSPhotoContentFragment.showProgress(fragment, false);
        } else {
            if (defaultResId != 0) {
                imageView.setImageResource(defaultResId);
                return;
            }
            // Without a bitmap, an error is shown only when the response is not immediate.
            if (!isImmediate) {
                // For Volley's ImageLoader, an immediate call without a bitmap is the cache miss
                // reported before the network request, so it is not treated as an error.
                RSSPhotoContentFragment.showError(fragment);
            }
        }
    }

}
