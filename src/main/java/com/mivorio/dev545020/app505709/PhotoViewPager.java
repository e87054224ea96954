/*
 * A photo view reports its zoom through setZoomEnabled. While any photo is zoomed, the pager stops
 * taking drags from its children, so each drag reaches the photo.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A photo pager that keeps its page while a photo is zoomed, so a drag pans the photo instead.
 */
public class PhotoViewPager extends ViewPager {
    private ImageView zoomedImage = null;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setZoomEnabled(ImageView image, boolean zoomed) {
        if (zoomed) {
            zoomedImage = image;
        } else if (zoomedImage == image) {
            zoomedImage = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The short-circuit skips the pager's own intercept entirely while a photo is zoomed.
        return zoomedImage == null && super.onInterceptTouchEvent(event);
    }
}
