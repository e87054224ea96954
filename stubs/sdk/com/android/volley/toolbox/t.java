/*
 * The name the app's code uses for Volley's ImageLoader.ImageListener: a(error) when loading
 * fails, a(container, isImmediate) when a bitmap (or, at once, an empty container) is there.
 */
package com.android.volley.toolbox;

import com.android.volley.aa;

public interface t {
    void a(aa error);

    void a(s container, boolean isImmediate);
}
