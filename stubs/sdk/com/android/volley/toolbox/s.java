/*
 * The name the app's code uses for Volley's ImageLoader.ImageContainer: the loaded bitmap in its
 * public field a, null while it is still loading. Made from the real Volley jar's container.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;

public class s {
    public final Bitmap a;

    s(ImageLoader.ImageContainer container) {
        a = container.getBitmap();
    }
}
