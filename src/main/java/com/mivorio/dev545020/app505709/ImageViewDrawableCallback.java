/*
 * Drawable counterpart of the bitmap callback. The softly held view gets the drawable when its tag
 * equals this URL ignoring case, and the tag is then cleared.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewDrawableCallback implements DrawableCallback {
    private final SoftReference<ImageView> imageViewRef;

    private final String url;

    public ImageViewDrawableCallback(ImageView imageView, String url)
    {
        this.imageViewRef = new SoftReference<>(imageView);
        this.url = url;
    }

    @Override
    public final void onLoaded(Drawable bitmap)
    {
        ImageView imageView = this.imageViewRef.get();

        if (imageView != null)
        {
            // The tag must be null or a String. Unlike the bitmap callback, a null tag counts as a
            // match here.
            String tagUrl = (String)imageView.getTag();
            boolean isSameUrl;

            if (tagUrl != null)
            {
                isSameUrl = (tagUrl).equalsIgnoreCase(this.url);
            }
            else
            {
                isSameUrl = true;
            }

            if (isSameUrl)
            {
                imageView.setImageDrawable(bitmap);
                imageView.setTag(null);
            }
        }
    }
}
