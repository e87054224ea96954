/*
 * Holds one pending bitmap load: the owning loader, the URL and the callback to notify.
 */
package com.mivorio.dev545020.app505709;

final class BitmapRequest {
    final BitmapLoader loader;
    final String url;
    final BitmapCallback callback;

    public BitmapRequest(BitmapLoader loader, String url, BitmapCallback callback) {
        this.loader = loader;
        this.url = url;
        this.callback = callback;
    }
}
