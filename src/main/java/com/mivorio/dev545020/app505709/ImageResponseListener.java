/*
 * Hands a bitmap loaded by Volley to a BitmapSaveTask started for the fragment's activity; errors
 * and responses without a bitmap start nothing.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

final class ImageResponseListener implements ImageLoader.ImageListener {

    final RSSPhotoContentFragment fragment;

    ImageResponseListener(RSSPhotoContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }

    @Override
    public final void onResponse(ImageLoader.ImageContainer imagecontainer, boolean isImmediate) {
        // A response without a bitmap, such as Volley's immediate call on a cache miss, starts no
        // save.
        if (imagecontainer != null && imagecontainer.getBitmap() != null && fragment != null) {
            BitmapSaveTask saveTask = new BitmapSaveTask(fragment.getActivity(), fragment);
            saveTask.execute(imagecontainer.getBitmap());
        }
    }


}
