/*
 * A list adapter for entries that loads a thumbnail from the row's media link through a shared
 * Volley loader, and falls back to the base adapter's loading when there is no link or no loader.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.database.Cursor;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

public final class ThumbnailCursorAdapter extends EntryListAdapter {


    /**
     * Shared by all instances; setImageLoader sets it only while it is null, so later calls are
     * ignored.
     */
    private static ImageLoader imageLoader = null;

    public ThumbnailCursorAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, null, flags, (byte) 0);
    }

    public static void setImageLoader(ImageLoader loader) {
        if (imageLoader == null)
            imageLoader = loader;
    }

    @Override
    protected final void loadThumbnail(ImageView imageView, Cursor cursor) {
        if (imageView != null && cursor != null) {
            String mediaLink = "";
            // useMediaLink and mediaLinkColumn come from EntryListAdapter; with the flag off the
            // media link stays empty and the base loading is used.
            if (useMediaLink)
                mediaLink = cursor.getString(mediaLinkColumn);

            if (mediaLink == null || mediaLink.equals("") || imageLoader == null)
                super.loadThumbnail(imageView, cursor);
            else {
                // The view is cleared before the request so a recycled row shows no stale image;
                // the default Volley listener gets 0 for both the placeholder and the error image.
                imageView.setImageBitmap(null);
                imageLoader.get(mediaLink, ImageLoader.getImageListener(imageView, 0, 0));
            }
        }

    }
}
