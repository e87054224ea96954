/*
 * Stores icons as bitmaps in a Picasso LruCache, keyed by the icon id as a decimal string, so 5
 * becomes "5". Drawables that are not bitmaps are drawn into a new ARGB_8888 bitmap when stored.
 * Lookups wrap the stored bitmap in a new BitmapDrawable using the context's resources.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruIconCache implements IconCache {
    private final LruCache cache;
    private WeakReference<Context> contextRef = null;

    public LruIconCache(Context context) {
        cache = new LruCache(context);
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public final Drawable getIcon(int resId) {
        Drawable icon = null;

        final Bitmap bmp = cache.get(Integer.toString(resId));
        Resources res = null;

        if (contextRef != null) {
            final Context context = contextRef.get();
            if (context != null) {
                res = context.getResources();
            }
        }
        // Returns null if the bitmap was evicted or the weakly held context is gone, even when
        // hasIcon reports true.
        if (bmp != null && res != null) {
            icon = new BitmapDrawable(res, bmp);
        }

        return icon;
    }

    @Override
    public final void putIcon(int resId, Drawable icon) {
        final Bitmap bmp;
        if (icon instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) icon).getBitmap();
        } else {
            // A drawable without an intrinsic size, such as a plain color, gets a 1 by 1 bitmap,
            // because createBitmap rejects a zero or negative width or height.
            final int width = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 1;
            final int height = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 1;
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bmp);
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(canvas);
        }

        if (bmp != null) {
            cache.set(Integer.toString(resId), bmp);
        }
    }

    @Override
    public final boolean hasIcon(int resId) {
        // Checks only for a stored bitmap, so the result does not depend on the context still
        // being alive.
        boolean found = false;

        String strId = Integer.toString(resId);
        if (cache.get(strId) != null) {
            found = true;
        }

        return found;
    }
}
