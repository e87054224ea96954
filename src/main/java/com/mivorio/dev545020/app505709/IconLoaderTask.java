/*
 * Drains the loader's request queue on the loader thread, one request at a time from the front. An
 * icon found in the cache is delivered by posting IconCachedRunnable to the main handler.
 * Otherwise the icon is read by index from the loader's TypedArray, stored in the cache and
 * delivered with IconReadyRunnable. A request that cannot be served is dropped without any
 * callback.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconLoaderTask implements Runnable {
    final IconLoader loader;

    private IconLoaderTask(IconLoader loader) {
        this.loader = loader;
    }

    IconLoaderTask(IconLoader loader, byte marker) {
        this(loader);
    }

    @Override
    public final void run() {
        // The task's own lock is held for the whole drain, so two threads running this same task
        // instance drain one after the other.
        synchronized (this) {
            while (loader.requestQueue.size() > 0) {
                // remove(0) takes requests in the order they were queued.
                IconRequest nextRequest = loader.requestQueue.remove(0);
                if (nextRequest != null) {
                    // Both checks are needed because getIcon can return null even when hasIcon is
                    // true. In LruIconCache this happens once its context is collected, and such a
                    // request falls through to a fresh load.
                    if (loader.cache.hasIcon(nextRequest.iconResId) && loader.cache.getIcon(nextRequest.iconResId) != null) {
                        loader.mainHandler.post(new IconCachedRunnable(this, nextRequest));
                    } else {
                        if (nextRequest != null) {
                            Context context = null;
                            if (loader.contextRef != null) {
                                context = loader.contextRef.get();
                            }

                            TypedArray icons = null;
                            if (loader.iconsRef != null) {
                                icons = loader.iconsRef.get();
                            }
                            if (icons == null && context != null) {
                                // The icon array was collected; obtain it again
                                loader.reloadIcons(context.getResources());
                                if (loader.iconsRef != null) {
                                    icons = loader.iconsRef.get();
                                }
                            }

                            // Without a live context or icon array, the request is dropped with no
                            // callback.
                            if (context != null && icons != null) {
                                // Accepts indexes from 0 up to, but not including, 0x00FFFFFF that
                                // are also below the array length. With 12 icons, index 11 loads
                                // and index 12 is dropped.
                                if ((nextRequest != null) &&
                                        (nextRequest.iconResId >= 0) &&
                                        (nextRequest.iconResId < 0x00FFFFFF)) {
                                    if (nextRequest.iconResId < icons.length()) {
                                        try {
                                            Drawable icon = icons.getDrawable(nextRequest.iconResId);
                                            if (icon != null) {
                                                // The icon is cached before posting, so a later
                                                // request for the same index is served from the
                                                // cache.
                                                loader.cache.putIcon(nextRequest.iconResId, icon);
                                                loader.mainHandler.post(new IconReadyRunnable(this, nextRequest, icon));
                                            }
                                        } catch (Resources.NotFoundException nfex) {
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
