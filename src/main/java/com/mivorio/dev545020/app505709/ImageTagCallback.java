/*
 * Sets a loaded icon on an ImageView only while the view still carries the expected Integer tag,
 * so a view reused for another item does not get a stale icon. The view is held softly.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageTagCallback implements IconCallback {
    private final SoftReference<ImageView> imageRef;
    private final int tagId;

    public ImageTagCallback(ImageView imageView, int id) {
        imageRef = new SoftReference<ImageView>(imageView);
        tagId = id;
    }

    @Override
    public final void onIconLoaded(Drawable icon) {
        final ImageView v = imageRef.get();
        if (v != null) {
            final Object tag = v.getTag();
            if (tag != null && tag instanceof Integer) {
                // On a match the tag is cleared before the icon is set, so a second delivery for
                // the same id is ignored.
                if (((Integer) tag).intValue() == tagId) {
                    v.setTag(null);
                    v.setImageDrawable(icon);
                }
            }
        }
    }
}
