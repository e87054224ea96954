/*
 * Resizes a bitmap in proportion, with filtering, so that its longer side becomes MAX_SIDE.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.Bitmap;

/**
 * Scales a photo too big to draw down to a size every device draws.
 */
final class BitmapScaler {
    /** The longer side of a scaled photo, as ImageUtils asks of a decoded one. */
    static final int MAX_SIDE = 1024;

    /**
     * A copy of bitmap with its longer side MAX_SIDE and its aspect kept.
     */
    static Bitmap scaleDown(Bitmap bitmap) {
        // For a 4000x3000 photo the scale is 0.256, which gives a 1024x768 copy.
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
