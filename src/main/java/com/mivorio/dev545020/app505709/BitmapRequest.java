package com.mivorio.dev545020.app505709;

/**
 * Immutable record of one load call; its fields are exactly as they were passed.
 */
final class BitmapRequest {
    final BitmapLoader loader;
    final String url;
    final BitmapCallback callback;

    public BitmapRequest(BitmapLoader l, String u, BitmapCallback cb) {
        loader = l;
        url = u;
        callback = cb;
    }
}
