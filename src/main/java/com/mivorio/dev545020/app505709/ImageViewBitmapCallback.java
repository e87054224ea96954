/*
 * Puts a loaded bitmap into an ImageView that is held softly, so the view can be collected while
 * the load runs. The bitmap is applied only when the view's tag is a String equal, ignoring case,
 * to this callback's URL. A view reused for another URL therefore keeps its newer image. After
 * setting the bitmap, the tag is cleared.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewBitmapCallback implements BitmapCallback
{
    private final SoftReference<ImageView> imageViewRef;

    private final String url;

    public ImageViewBitmapCallback(ImageView imageView, String url)
    {
        this.imageViewRef = new SoftReference<ImageView>(imageView);
        this.url = url;
    }

    @Override
    public final void onBitmapLoaded(BitmapDrawable bitmap)
    {
        ImageView imageView = this.imageViewRef.get();
        if (imageView != null)
        {
            Object tag = imageView.getTag();
            // A null or non-String tag drops the result.
            if (tag != null)
            {
                if ((tag instanceof String))
                {
                    String tagUrl = (String)tag;
                    boolean isSameUrl;
                    if (tagUrl != null)
                    {
                        isSameUrl = tagUrl.equalsIgnoreCase(this.url);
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
    }
}
