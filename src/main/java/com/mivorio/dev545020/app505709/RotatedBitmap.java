/*
 * Pairs a Bitmap with a rotation in degrees and caches the bitmap size and the size of its
 * bounding box after rotation, recomputed whenever setBitmap receives a non-null bitmap.
 */
package com.mivorio.dev545020.app505709;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {
    Bitmap bitmap;
    int height;
    int rotatedHeight;
    int rotatedWidth;
    int rotation;
    int width;

    public RotatedBitmap(Bitmap bitmap, int rotation) {
        // Java's % keeps the sign: 450 becomes 90, -90 stays -90.
        this.rotation = rotation % 360;
        setBitmap(bitmap);
    }

    public final int getRotation() {
        return this.rotation % 360;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap keeps the old sizes.
        if (this.bitmap != null) {
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
            updateRotatedSize();
        }
    }

    final void updateRotatedSize() {
        Matrix matrix = new Matrix();
        matrix.preTranslate(-(this.width / 2), -(this.height / 2));
        matrix.postRotate(this.rotation);
        matrix.postTranslate(this.width / 2, this.width / 2);
        RectF rect = new RectF(0.0f, 0.0f, this.width, this.height);
        // mapRect replaces the rect with the box around the rotated corners; translations only
        // move it, so the size depends on width, height and rotation: 100x50 at 90 degrees gives
        // 50x100, with fractions truncated.
        matrix.mapRect(rect);
        this.rotatedWidth = (int) rect.width();
        this.rotatedHeight = (int) rect.height();
    }
}
