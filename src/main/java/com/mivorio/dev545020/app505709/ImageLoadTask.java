/*
 * Decodes an entry's stored image from a content URI on a background thread, caches it in
 * EntryListAdapter's shared cache keyed by the URI string, and shows it in an ImageView held
 * weakly. The view must carry this task as its tag; a view already retagged for another row is
 * left untouched.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

final class ImageLoadTask extends AsyncTask<Uri, Void, Bitmap> {

    final EntryListAdapter adapter;
    /**
     * The weak reference lets a discarded view be collected while the task is still pending.
     */
    private final WeakReference<ImageView> imageViewRef;
    /**
     * Set during the background decode and read in onPostExecute as the cache key.
     */
    private Uri uri;

    public ImageLoadTask(EntryListAdapter entryListAdapter, ImageView imageView) {
        adapter = entryListAdapter;
        imageViewRef = new WeakReference<ImageView>(imageView);
    }

    /**
     * Decodes the first URI at full size; any exception, including a missing file, results in
     * null.
     */
    private Bitmap decodeBitmap(Uri... uris) {
        uri = uris[0];
        Bitmap bitmap = null;
        try {
            InputStream inputStream = adapter.context.getContentResolver().openInputStream(uri);
            BufferedInputStream bufferedStream = new BufferedInputStream(inputStream, 4096);
            bitmap = BitmapFactory.decodeStream(bufferedStream);
            bufferedStream.close();
            inputStream.close();
        } catch (Exception ex) {
        }
        return bitmap;
    }

    @Override
    protected Bitmap doInBackground(Uri... params) {
        return decodeBitmap(params);
    }


    @Override
    protected final void onPostExecute(Bitmap bitmap) {
        // Only successful decodes are cached, so a failed URI is tried again on a later load.
        if (bitmap != null) {
            EntryListAdapter.addBitmapToCache(uri.toString(), bitmap);
        }
        if (imageViewRef != null) {
            final ImageView imageView = imageViewRef.get();
            if (imageView != null) {
                // A failed decode shows the default feed image, and the tag is then cleared so the
                // view is free for a new task.
                if (this == imageView.getTag()) {
                    if (bitmap != null)
                        imageView.setImageBitmap(bitmap);
                    else
                        imageView.setImageResource(R.drawable.rss_feed_default);
                    imageView.setTag(null);
                }
            }
        }
    }

}
