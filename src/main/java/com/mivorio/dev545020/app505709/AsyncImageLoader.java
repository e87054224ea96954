/*
 * Returns a drawable at once when the image cache still holds a bitmap for the URL. Otherwise it
 * queues a request with the URL and callback, and returns null. Each miss also checks that a
 * loader thread running loaderTask is alive.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.util.ArrayList;

//
// Handler/Thread based image loader.
//
public class AsyncImageLoader {
	private static final String TAG = AsyncImageLoader.class.getName();
	/**
	 * Created on the thread that constructs the loader, so work posted to it runs on that thread's
	 * looper.
	 */
	final Handler handler = new Handler();
	private final LoaderTask loaderTask = new LoaderTask(this, (byte) 0);
	/**
	 * Plain list shared with the loader thread; misses append to it in call order.
	 */
	final ArrayList<LoadRequest> pendingRequests;
	private Thread loaderThread = new Thread(loaderTask);
	final ImageCache imageCache;

	private AsyncImageLoader(ImageCache imageCache) {
		this.imageCache = imageCache;
		this.pendingRequests = new ArrayList<LoadRequest>();
	}

	public static AsyncImageLoader create() {
		ImageCache imageCache = new MemoryImageCache();
		AsyncImageLoader asyncImageLoader = new AsyncImageLoader(imageCache);

		return asyncImageLoader;
	}

	public final Drawable load(String url, DrawableCallback callback) {
		Drawable drawable = null;

		// contains can be true while get yields null once a cached bitmap is gone; that case falls
		// through and queues a new request.
		if (this.imageCache.contains(url) == true) {
			Bitmap bitmap = this.imageCache.get(url);
			if (bitmap != null) {
				drawable = new BitmapDrawable(bitmap);
			}
		}

		if (drawable == null) {
			LoadRequest loadRequest = new LoadRequest(this, (byte) 0);
			loadRequest.url = url;
			loadRequest.callback = callback;
			this.pendingRequests.add(loadRequest);

			Thread.State state = loaderThread.getState();

			// A Thread can start only once. A NEW thread is started, a TERMINATED one is replaced
			// by a fresh thread on the same task, and a live one is left running.
			if (state == Thread.State.NEW) {
				loaderThread.start();
			} else if (state == Thread.State.TERMINATED) {
				loaderThread = new Thread(loaderTask);
				loaderThread.start();
			}
		}

		return drawable;
	}
}
