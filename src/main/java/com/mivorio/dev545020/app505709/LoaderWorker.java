/*
 * Drains BitmapLoader's shared queue on a worker thread. Each request is answered from the
 * loader's cache, or decoded from the app's assets and then cached. The result is wrapped in a
 * drawable, and the callback is posted to the loader's main handler. The loop ends when the queue
 * is empty.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * BitmapLoader's worker: takes the queued requests oldest first, decodes each asset at a sampled
 * size, caches it and calls its callback on the main thread. An asset that cannot be read is
 * dropped without a callback.
 */
final class LoaderWorker implements Runnable {
    final BitmapLoader loader;

    private LoaderWorker(BitmapLoader loader) {
        this.loader = loader;
    }

    LoaderWorker(BitmapLoader loader, byte unused) {
        this(loader);
    }

    @Override
    public final void run() {
        // Two runs of the same worker cannot drain the queue at the same time.
        synchronized (this) {
            while (loader.pendingRequests.size() > 0) {
                // Taking index 0 serves requests in the order they were queued.
                final BitmapRequest request = loader.pendingRequests.remove(0);
                final Context context = loader.contextRef.get();
                // A request whose context is gone is discarded rather than decoded.
                if (request == null || context == null) {
                    continue;
                }
                Bitmap bitmap = loader.cache.containsBitmap(request.url) ? loader.cache.getBitmap(request.url) : null;
                if (bitmap == null) {
                    bitmap = decode(context, request.url);
                    if (bitmap == null) {
                        continue;
                    }
                    loader.cache.putBitmap(request.url, bitmap);
                }
                // The drawable is built on the worker thread; only the callback runs on the main
                // thread.
                final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                loader.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A request with no callback still fills the cache.
                        if (request.callback != null) {
                            request.callback.onBitmapLoaded(drawable);
                        }
                    }
                });
            }
        }
    }

    private static Bitmap decode(Context context, String assetPath) {
        try {
            InputStream stream = new BufferedInputStream(context.getAssets().open(assetPath));
            try {
                // decodeSampledBitmap reads the bounds, then resets the stream to decode.
                return ImageUtils.decodeSampledBitmap(stream);
            } finally {
                // Closing in finally releases the asset stream whether or not decoding succeeds.
                stream.close();
            }
        } catch (IOException e) {
            // A missing or unreadable asset gives null, which makes the loop skip the request.
            return null;
        }
    }
}
