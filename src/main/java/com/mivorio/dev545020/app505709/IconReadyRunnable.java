/*
 * Delivers an already loaded icon to the request's callback on the thread whose handler runs it. A
 * request without a callback is ignored.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.drawable.Drawable;

final class IconReadyRunnable implements Runnable {
    final IconLoaderTask loaderTask;
    final IconRequest request;
    final Drawable drawable;

    IconReadyRunnable(IconLoaderTask task, IconRequest request, Drawable drawable) {
        loaderTask = task;
        this.request = request;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        if (request.callback != null) {
            request.callback.onIconLoaded(drawable);
        }
    }
}
