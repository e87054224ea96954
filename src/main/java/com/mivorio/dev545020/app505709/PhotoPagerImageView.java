/*
 * Adds a way to show a plain, unrotated bitmap that drops any zoom. PhotoViewerFragment links the
 * view to its pager.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * The gallery pager's photo view.
 */
public class PhotoPagerImageView extends ImageViewTouch {
    public PhotoPagerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows bitmap fitted to the view, dropping any zoom.
     */
    public final void setImageBitmapReset(Bitmap bitmap) {
        // Rotation 0 with reset true puts the view back to the plain fitted state.
        setImageRotateBitmapReset(new RotatedBitmap(bitmap, 0), true);
    }
}
