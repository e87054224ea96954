/*
 * Posted to the loader's handler after a successful download. It wraps the bitmap in a
 * BitmapDrawable and passes it to the request's callback, if one is set.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class LoadedBitmapNotifier implements Runnable
{
    final LoaderTask loaderTask;
    final LoadRequest request;
    final Bitmap bitmap;

    LoadedBitmapNotifier(LoaderTask loaderTask, LoadRequest request, Bitmap bitmap)
    {
        this.loaderTask = loaderTask;
        this.request = request;
        this.bitmap = bitmap;
    }

    @Override
    public final void run()
    {
        if (this.request.callback != null)
        {
            this.request.callback.onLoaded(new BitmapDrawable(this.bitmap));
        }
    }
}
