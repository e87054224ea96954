package com.mivorio.dev545020.app505709;

import android.graphics.Bitmap;

/**
 * Saves a loaded bitmap through BitmapSaveTask; errors are ignored.
 */
final class ImageResponseListener implements com.android.volley.toolbox.t {

    final RSSPhotoContentFragment fragment;

    ImageResponseListener(RSSPhotoContentFragment rssphotocontentfragment) {
        fragment = rssphotocontentfragment;
    }

    @Override
    public final void a(com.android.volley.aa volleyeerror) {
    }

    @Override
    public final void a(com.android.volley.toolbox.s imagecontainer, boolean flag) {
        // Nothing is saved unless the container, its bitmap and the fragment are all present.
        if (imagecontainer != null && imagecontainer.a != null && fragment != null) {
            BitmapSaveTask bitmapsavetask = new BitmapSaveTask(fragment.getActivity(), fragment);
            bitmapsavetask.execute(new Bitmap[]{imagecontainer.a});
        }
    }


}
