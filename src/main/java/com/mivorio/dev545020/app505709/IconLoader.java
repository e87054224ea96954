/*
 * Holds the shared state for loading icons from the R.array.activity_000_icons typed array. That
 * state is a request queue, an icon cache, a main-thread handler, and weak references to the
 * context and the obtained TypedArray. IconLoaderTask reads this state on the loader thread and
 * calls reloadIcons when the array has been collected.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class IconLoader {
    final IconCache cache;
    final ArrayList<IconRequest> requestQueue;
    final Handler mainHandler = new Handler();
    final IconLoaderTask loaderRunnable = new IconLoaderTask(this, (byte) 0);
    WeakReference<Context> contextRef = null;
    /**
     * The array is held weakly so it can be collected; IconLoaderTask then obtains a new one
     * through reloadIcons.
     */
    WeakReference<TypedArray> iconsRef = null;
    private int iconsResId = 0x0;
    Thread loaderThread = new Thread(loaderRunnable);

    IconLoader(IconCache cache, Context context) {
        this.cache = cache;
        requestQueue = new ArrayList<IconRequest>();
        iconsResId = R.array.activity_000_icons;
        contextRef = new WeakReference<Context>(context);
        final Resources res = context.getResources();
        if (res != null) {
            iconsRef = new WeakReference<TypedArray>(res.obtainTypedArray(R.array.activity_000_icons));
        }
    }

    /**
     * Returns the TypedArray to the system if it is still reachable. The array must not be read
     * after this call.
     */
    public final void recycleIcons() {
        if (iconsRef != null) {
            TypedArray icons = iconsRef.get();
            if (icons != null) {
                icons.recycle();
            }
        }
    }

    /**
     * The old array is recycled before a fresh one is obtained from the same resource id. With
     * null resources, only the recycle happens.
     */
    public final void reloadIcons(Resources res) {
        recycleIcons();
        if (res != null) {
            iconsRef = new WeakReference<TypedArray>(res.obtainTypedArray(iconsResId));
        }
    }
}
