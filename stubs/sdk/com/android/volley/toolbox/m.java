/*
 * The name the app's code uses for the image listener that puts a loaded bitmap into an ImageView
 * (as Volley's ImageLoader.getImageListener does); a failed load leaves the view as it is.
 */
package com.android.volley.toolbox;

import android.widget.ImageView;

import com.android.volley.aa;

public class m implements t {
    private final ImageView view;

    public m(ImageView view) {
        this.view = view;
    }

    @Override
    public void a(aa error) {
    }

    @Override
    public void a(s container, boolean isImmediate) {
        if (container.a != null) {
            view.setImageBitmap(container.a);
        }
    }
}
