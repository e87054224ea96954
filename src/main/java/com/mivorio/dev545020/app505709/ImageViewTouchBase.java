/*
 * Shows one bitmap through two matrices: baseMatrix fits the rotated bitmap inside the view, and
 * suppMatrix holds the user's zoom and pan on top of it. Every change rebuilds their product in
 * displayMatrix and hands it to the ImageView. Zooming and panning always finish with
 * getCenterOffset, which pulls the photo back into place. A bitmap set before the view has a width
 * is held until onLayout, which also refits it after a size change. The animated calls post
 * runnables to animationHandler, and those runnables drive zoomTo and scrollByOffset step by step.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that fits its bitmap to the view, then zooms and pans it by a matrix. The photo is
 * kept centred where it is smaller than the view, and edge to edge where it is larger.
 */
public abstract class ImageViewTouchBase extends ImageView {
    /**
     * Runs the zoom and scroll animation runnables on the thread that created the view.
     */
    final Handler animationHandler = new Handler();
    /**
     * Fit only: centres, rotates and scales the bitmap to the view, and is rebuilt from scratch by
     * setRotatedBitmap.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan, applied after baseMatrix, so a scale of 1 means exactly the fitted size.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Reused for baseMatrix then suppMatrix on each update, so no Matrix is allocated per frame.
     */
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private final RotatedBitmap bitmapDisplayed = new RotatedBitmap(null, 0);
    private float maxZoom = 1.0f;
    /**
     * Set only while the view has no width; onLayout runs it once and then clears it.
     */
    private Runnable onLayoutRunnable = null;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A bitmap waiting for the first layout takes priority over a refit, since that call
        // refits the view anyway.
        Runnable runnable = onLayoutRunnable;
        if (runnable != null) {
            onLayoutRunnable = null;
            runnable.run();
        } else if (changed && bitmapDisplayed.bitmap != null) {
            // After a size change the bitmap is refitted without reset, so suppMatrix keeps the
            // user's zoom.
            setRotatedBitmap(bitmapDisplayed.bitmap, bitmapDisplayed.getRotation(), false);
        }
    }

    /**
     * Shows the bitmap fitted to the view; reset drops any zoom. Before the view has a size, the
     * bitmap waits for its first layout.
     */
    public final void setImageRotateBitmapReset(RotatedBitmap bitmap, boolean reset) {
        if (getWidth() <= 0) {
            onLayoutRunnable = new SetBitmapRunnable(this, bitmap, reset);
            return;
        }
        setRotatedBitmap(bitmap.bitmap, bitmap.getRotation(), reset);
    }

    final void setRotatedBitmap(Bitmap bitmap, int rotation, boolean reset) {
        super.setImageBitmap(bitmap);
        bitmapDisplayed.rotation = rotation;
        bitmapDisplayed.setBitmap(bitmap);
        // The fit is recomputed from nothing, so a previous rotation or scale never accumulates.
        baseMatrix.reset();
        maxZoom = 1.0f;
        if (bitmap != null) {
            float viewWidth = getWidth();
            float viewHeight = getHeight();
            // The smaller of the two ratios fits the whole bitmap; for example, a 1080×1920 view
            // with a rotated 2000×1000 bitmap gives min(0.54, 1.92) = 0.54.
            float scale = Math.min(viewWidth / bitmapDisplayed.rotatedWidth, viewHeight / bitmapDisplayed.rotatedHeight);
            // The order matters: the bitmap is moved so its centre sits at the origin, rotated
            // about that centre, scaled, and then moved to the view's centre.
            baseMatrix.postTranslate(-bitmapDisplayed.width / 2.0f, -bitmapDisplayed.height / 2.0f);
            baseMatrix.postRotate(rotation);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate(viewWidth / 2.0f, viewHeight / 2.0f);
            // Up to three times the fitted size, or twice the bitmap's own pixels if that is more.
            maxZoom = Math.max(3.0f, 2.0f / scale);
        }
        if (reset) {
            suppMatrix.reset();
        }
        // Without reset, suppMatrix is reapplied on top of the new fit.
        setImageMatrix(getImageViewMatrix());
        onZoomChanged(getScale());
    }

    private Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /**
     * The zoom over the fitted size: 1 when fitted.
     */
    public final float getScale() {
        // Reads suppMatrix alone, so the fit scale is not counted; the zoom is uniform, so X
        // stands for both axes.
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    public final float getMaxZoom() {
        return maxZoom;
    }

    /**
     * Told of each change of the zoom.
     */
    void onZoomChanged(float scale) {
    }

    /**
     * Zooms to scale, at most getMaxZoom, about the point (centerX, centerY).
     */
    final void zoomTo(float scale, float centerX, float centerY) {
        // The requested scale is capped, then turned into a factor relative to the current scale;
        // for example, a current scale of 1.5, a request of 4 and a maxZoom of 3 give 3 / 1.5 = 2.
        float deltaScale = Math.min(scale, maxZoom) / getScale();
        suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        // Zooming out can open gaps at the edges; a zero pan followed by the recentring closes
        // them.
        scrollByOffset(0, 0);
        onZoomChanged(getScale());
    }

    final void zoomToAnimated(float scale, float centerX, float centerY, float durationMs) {
        float oldScale = getScale();
        // Passes the rate of change in scale per millisecond, so the runnable can compute the
        // scale for any elapsed time.
        animationHandler.post(new ZoomAnimationRunnable(this, durationMs, System.currentTimeMillis(), oldScale,
                (scale - oldScale) / durationMs, centerX, centerY));
    }

    final void translateBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * Pans by (x, y), then back inside the view's edges.
     */
    final void scrollByOffset(float x, float y) {
        translateBy(x, y);
        // Measures the gap left after the pan and removes it with a second translation.
        RectF offset = getCenterOffset();
        if (offset.left != 0 || offset.top != 0) {
            translateBy(offset.left, offset.top);
        }
    }

    /**
     * Pans by (dx, dy) over half a second, slowing to a stop.
     */
    final void scrollByAnimated(float dx, float dy) {
        animationHandler.post(new CenterAnimationRunnable(this, System.currentTimeMillis(), dx, dy));
    }

    /**
     * The move (left, top) that brings the photo back in place: centred on an axis where it is
     * smaller than the view, else with no gap at an edge.
     */
    final RectF getCenterOffset() {
        RectF offset = new RectF();
        // With no bitmap there is nothing to place, so the move is zero.
        if (bitmapDisplayed.bitmap == null) {
            return offset;
        }
        RectF rect = new RectF(0, 0, bitmapDisplayed.width, bitmapDisplayed.height);
        // Maps the unrotated bitmap bounds through both matrices, giving the area the photo covers
        // on screen.
        getImageViewMatrix().mapRect(rect);
        offset.left = centerOffset(rect.left, rect.right, getWidth());
        offset.top = centerOffset(rect.top, rect.bottom, getHeight());
        return offset;
    }

    /**
     * Works on one axis. For example, with a size of 1000 and the photo spanning 400 to 1200 (800
     * wide), the result is 100 − 400 = −300, which centres it. With the photo spanning −200 to
     * 900, it is wider than the view but ends short of 1000, so the result is 100.
     */
    private static float centerOffset(float start, float end, float size) {
        if (end - start < size) {
            return (size - (end - start)) / 2.0f - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }
}
