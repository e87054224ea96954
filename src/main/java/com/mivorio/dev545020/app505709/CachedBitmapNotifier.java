/*
 * Posted to the loader's handler when a URL is already cached. It reads the bitmap from the cache
 * again at run time and passes it as a BitmapDrawable to the request's callback. A missing
 * callback, or a null result from the cache, delivers nothing.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class CachedBitmapNotifier implements Runnable {
    final LoaderTask loaderTask;
    final LoadRequest request;

    CachedBitmapNotifier(LoaderTask loaderTask, LoadRequest request)
    {
        this.loaderTask = loaderTask;
        this.request = request;
    }

    @Override
    public final void run()
    {
        if (this.request.callback != null)
        {
            Bitmap bitmap = this.loaderTask.asyncLoader.imageCache.get(this.request.url);
            if (bitmap != null)
            {
                this.request.callback.onLoaded(new BitmapDrawable(bitmap));
            }
        }
    }
}
