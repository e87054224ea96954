/*
 * Adds only a constructor; all zooming and the pager link come from PhotoPagerImageView.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The photo feed pager's photo view, zoomable as in the gallery.
 */
public class ImageViewTouchViewPager extends PhotoPagerImageView {
    public ImageViewTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
