/*
 * Posted to the main handler for a request whose icon is already cached. It reads the icon from
 * the loader's cache again and passes it to the callback, skipping the call if either the callback
 * or the icon is null.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.drawable.Drawable;

final class IconCachedRunnable implements Runnable {
    final IconLoaderTask loaderTask;
    final IconRequest request;

    IconCachedRunnable(IconLoaderTask task, IconRequest request) {
        loaderTask = task;
        this.request = request;
    }

    @Override
    public final void run() {
        if (request.callback != null) {
            final Drawable img = loaderTask.loader.cache.getIcon(request.iconResId);
            if (img != null) {
                request.callback.onIconLoaded(img);
            }
        }
    }
}
