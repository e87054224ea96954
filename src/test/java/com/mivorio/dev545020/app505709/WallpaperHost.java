/*
 * Replaces WallpaperManager under Robolectric, so setStream stores the bytes it is given in a
 * static field for tests to read.
 */
package com.mivorio.dev545020.app505709;

import android.app.WallpaperManager;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow names an SDK 36 class and cannot load at SDK
 * 35; this one takes its place in the tests and keeps the last wallpaper set.
 */
@Implements(WallpaperManager.class)
public class WallpaperHost {
    /**
     * Static and never cleared here, so it holds the last bytes set until a later call replaces
     * them.
     */
    static byte[] wallpaper;

    @Implementation
    protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads the stream to its end without closing it, leaving that to the caller.
        for (int n; (n = data.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        wallpaper = out.toByteArray();
        // Returns a fixed nonzero value, so callers always see success.
        return 1;
    }
}
