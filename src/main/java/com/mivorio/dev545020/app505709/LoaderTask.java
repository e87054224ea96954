/*
 * Drains the loader's pendingRequests from the front. A URL with a non-null cached bitmap is
 * answered through CachedBitmapNotifier. Any other URL is downloaded, cached and answered through
 * LoadedBitmapNotifier. Both notifiers are posted to the loader's handler. A download that returns
 * null gets no callback.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.Bitmap;

final class LoaderTask implements Runnable
{
    final AsyncImageLoader asyncLoader;

    private LoaderTask(AsyncImageLoader loader)
    {
        this.asyncLoader = loader;
    }

    LoaderTask(AsyncImageLoader loader, byte unused)
    {
        this(loader);
    }

    @Override
    public final void run() {
        // Holding this task's lock keeps two runs of the same instance from draining the queue at
        // once.
        synchronized(this) {
            while (this.asyncLoader.pendingRequests.size() > 0) {
                LoadRequest request = this.asyncLoader.pendingRequests.remove(0);
                if (this.asyncLoader.imageCache.contains(request.url) && this.asyncLoader.imageCache.get(request.url) != null) {
                    this.asyncLoader.handler.post(new CachedBitmapNotifier(this, request));
                    continue;
                }
                Bitmap bitmap = BitmapDownloader.downloadBitmap(request.url);
                if (bitmap != null) {
                    this.asyncLoader.imageCache.put(request.url, bitmap);
                    this.asyncLoader.handler.post(new LoadedBitmapNotifier(this, request, bitmap));
                }
            }
        }
    }
}
