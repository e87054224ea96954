/*
 * The name the app's code uses for Volley's ImageLoader. It hands on to the real Volley jar
 * (com.mcxiaoke.volley:library): a request queue over HTTP and an ImageLoader with a small
 * in-memory bitmap cache.
 */
package com.android.volley.toolbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.VolleyError;
import com.android.volley.aa;

public class l {
    private final ImageLoader loader;

    public l(Context context) {
        final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);
        loader = new ImageLoader(Volley.newRequestQueue(context), new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                // ImageLoadListener recycles a photo too big to draw once it has scaled it; such a
                // photo is loaded again.
                Bitmap bitmap = cache.get(url);
                return bitmap == null || bitmap.isRecycled() ? null : bitmap;
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /** Loads url and reports to listener on the main thread. */
    public void a(String url, final t listener) {
        loader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                listener.a(new s(container), isImmediate);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.a(new aa(error));
            }
        });
    }
}
