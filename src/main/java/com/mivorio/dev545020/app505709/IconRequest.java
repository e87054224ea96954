/*
 * Holds one icon request: the icon index, the callback to notify and the owning loader.
 */
package com.mivorio.dev545020.app505709;

final class IconRequest {
    public int iconResId;
    public IconCallback callback;
    final IconLoader loader;

    private IconRequest(IconLoader l) {
        loader = l;
    }

    IconRequest(IconLoader l, byte marker) {
        this(l);
    }
}
