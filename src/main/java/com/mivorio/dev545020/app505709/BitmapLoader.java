/*
 * Loads bitmaps by URL and checks the cache first. A hit returns a drawable at once. A miss queues
 * a BitmapRequest and makes sure a worker thread is running the shared LoaderWorker. LoaderWorker
 * is built with this loader, which gives it the request list, cache, handler and context
 * reference.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BitmapLoader {
    static final String logTag = BitmapLoader.class.getName();
    final BitmapCache cache;
    final ArrayList<BitmapRequest> pendingRequests;
    /**
     * new Handler() binds to the looper of the creating thread, so the loader must be created on a
     * thread that has one, such as the main thread.
     */
    final Handler mainHandler = new Handler();
    private final LoaderWorker workerRunnable = new LoaderWorker(this, (byte) 0);
    WeakReference<Context> contextRef = null;
    private Thread workerThread = new Thread(workerRunnable);

    private BitmapLoader(BitmapCache cache, Context context) {
        this.cache = cache;
        pendingRequests = new ArrayList<BitmapRequest>();
        contextRef = new WeakReference<Context>(context);
    }

    public static BitmapLoader create(Context context) {
        return new BitmapLoader(new SoftBitmapCache(), context);
    }

    /**
     * Returns null on a miss, and the callback is kept in the queued request. A key whose soft
     * bitmap was cleared also counts as a miss.
     */
    public final BitmapDrawable load(String url, BitmapCallback callback) {
        if (cache.containsBitmap(url)) {
            Bitmap bmp = cache.getBitmap(url);
            if (bmp != null) {
                return new BitmapDrawable(bmp);
            }
        }
        BitmapRequest request = new BitmapRequest(this, url, callback);
        pendingRequests.add(request);
        // A Thread can be started only once, so a finished worker is replaced by a new thread over
        // the same runnable. While a worker is still running, the request is only added to the
        // list.
        if (workerThread.getState() == Thread.State.NEW) {
            workerThread.start();
        } else if (workerThread.getState() == Thread.State.TERMINATED) {
            workerThread = new Thread(workerRunnable);
            workerThread.start();
        }
        return null;
    }
}
