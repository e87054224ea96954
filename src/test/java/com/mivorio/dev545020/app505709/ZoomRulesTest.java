/*
 * Checks the zoom pieces behind the photo view: ImageUtils' sample size and texture limits,
 * RotatedBitmap's sides after rotation, TwoFingerGestureDetector's span and focus, and
 * PhotoPagerImageView's scale bounds and double-tap steps. The texture limits are static fields
 * that the tests set directly.
 */
package com.mivorio.dev545020.app505709;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedInputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ZoomRulesTest {
    @After
    public void resetTextureLimits() {
        // Without this reset, a limit set in one test would still shrink the box in every test
        // that runs after it.
        ImageUtils.maxTextureWidth = 0;
        ImageUtils.maxTextureHeight = 0;
    }

    /**
     * Only outWidth and outHeight are filled, as a bounds-only decode would fill them, so
     * calculateSampleSize runs without any image.
     */
    private static int sampleSize(int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = width;
        options.outHeight = height;
        return ImageUtils.calculateSampleSize(options, 1024, 1024);
    }

    @Test
    public void theSampleSizeIsThePowerOfTwoThatFitsTheBoxAndATextureLimitShrinksTheBox() throws Exception {
        // For 3000x2000 into 1024x1024, halving gives 1500x1000, still too wide, and quartering
        // gives 750x500, which fits, so the answer is 4.
        assertEquals(4, sampleSize(3000, 2000));
        // 1024x768 already fits the box, so 1.
        assertEquals(1, sampleSize(1024, 768));
        // Only one side has to exceed the box: 2049/2 = 1024 fits, so 2.
        assertEquals(2, sampleSize(2049, 10));
        // Negative sizes, which BitmapFactory reports when a bounds decode fails, give 1.
        assertEquals(1, sampleSize(-1, -1));
        ImageUtils.maxTextureWidth = 512;
        // A 512 texture width shrinks the box to 512 wide, so a width of 1000 must be halved to
        // 500.
        assertEquals(2, sampleSize(1000, 100));
        ImageUtils.maxTextureWidth = 4096;
        // A limit above 1024 leaves the 1024 box unchanged.
        assertEquals(1, sampleSize(1000, 100));

        // The decode after the bounds pass starts again at the stream's start.
        InputStream photo = new BufferedInputStream(RuntimeEnvironment.getApplication().getAssets().open(Gallery67965.PHOTO_DIR + "photo_red_circle.png"));
        // The BufferedInputStream supports mark and reset, so the stream can be rewound between
        // the two decode passes.
        assertEquals(320, ImageUtils.decodeSampledBitmap(photo).getWidth());
        photo.close();
    }

    @Test
    public void aRotatedBitmapSwapsItsSidesAtAQuarterTurn() {
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        // 450 degrees reduces to 90, a quarter turn, so the 100x50 bitmap reports 50x100.
        RotatedBitmap quarter = new RotatedBitmap(bitmap, 450);
        assertEquals(90, quarter.getRotation());
        assertEquals(50, quarter.rotatedWidth);
        assertEquals(100, quarter.rotatedHeight);
        RotatedBitmap half = new RotatedBitmap(bitmap, 180);
        // A half turn keeps the sides as they are.
        assertEquals(100, half.rotatedWidth);
        assertEquals(50, half.rotatedHeight);
        half.setBitmap(null);
        // Clearing the bitmap keeps the last width, which still reads 100.
        assertEquals(100, half.width);
    }

    private static MotionEvent twoFingers(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Pointer 0 keeps id 0 and pointer 1 takes id 1. Every event carries both pointers at the
        // given coordinates.
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        // Both precisions are 1 and the remaining fields are zero.
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void theDetectorReportsTheSpansAndTheirMidpointWhileTwoFingersAreDown() {
        final float[] seen = new float[4];
        TwoFingerGestureDetector detector = new TwoFingerGestureDetector(RuntimeEnvironment.getApplication(), new DefaultGestureListener() {
            @Override
            public boolean onScale(TwoFingerGestureDetector d) {
                seen[0] = d.getPreviousSpan();
                seen[1] = d.getSpan();
                seen[2] = d.focusX;
                seen[3] = d.focusY;
                return true;
            }
        });
        // The pointer index 1 is packed into the action's upper bits, as when a second finger
        // lands.
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 40, 50));
        assertTrue(detector.isInProgress());
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 10, 10, 70, 90));
        // The second finger moves from (40,50) to (70,90). The span from (10,10) grows from
        // sqrt(30²+40²) = 50 to sqrt(60²+80²) = 100, and the focus is the midpoint (40,50).
        assertEquals(50.0f, seen[0], 0.001f);
        assertEquals(100.0f, seen[1], 0.001f);
        assertEquals(40.0f, seen[2], 0.001f);
        assertEquals(50.0f, seen[3], 0.001f);
        // The second pointer's place on the screen, where the view's coordinates are offset.
        MotionEvent shifted = twoFingers(MotionEvent.ACTION_MOVE, 10, 10, 70, 90);
        shifted.offsetLocation(-5, -8);
        // Pointer 0 reads x 5 and raw x 10, an offset of 5. Adding that to pointer 1's shifted x
        // of 65 gives back 70, and in the same way 82 + 8 gives 90.
        assertEquals(70.0f, TwoFingerGestureDetector.getSecondPointerRawX(shifted), 0.001f);
        assertEquals(90.0f, TwoFingerGestureDetector.getSecondPointerRawY(shifted), 0.001f);
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 70, 90));
        // Lifting pointer 1 ends the gesture.
        assertFalse(detector.isInProgress());
    }

    @Test
    public void zoomStaysBetweenNineTenthsAndTheMaximumAndDoubleTapsStepBackToFitted() {
        PhotoPagerImageView view = new PhotoPagerImageView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 320, 240);
        view.setImageBitmapReset(Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888));
        // Fitted at half size, so twice the bitmap's pixels is four times the fitted size.
        assertEquals(4.0f, view.getMaxZoom(), 0.001f);

        ScaleListener pinch = new ImageViewTouchScaleListener(view, (byte) 0);
        // A pinch factor of 10 is clamped to the maximum zoom of 4.
        pinch.onScale(10.0f, 160, 120);
        assertEquals(4.0f, view.getScale(), 0.001f);
        pinch.onScale(0.01f, 160, 120);
        // A factor of 0.01 stops at the 0.9 floor rather than shrinking the image further.
        assertEquals(0.9f, view.getScale(), 0.001f);
        view.zoomTo(10.0f, 160, 120);
        // zoomTo obeys the same upper clamp as a pinch.
        assertEquals(4.0f, view.getScale(), 0.001f);
        // A fling whose down the view never saw is ignored.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 300, 100, 0));
        assertEquals(4.0f, view.getScale(), 0.001f);

        // With a maximum of 3, double taps step from 1 to 2 to 3 and then back to the fitted 1.
        // That step back sets zoomDirection to -1.
        assertEquals(2.0f, view.nextZoomLevel(1.0f, 3.0f), 0.001f);
        assertEquals(3.0f, view.nextZoomLevel(2.0f, 3.0f), 0.001f);
        assertEquals(1.0f, view.nextZoomLevel(3.0f, 3.0f), 0.001f);
        assertEquals(-1, view.zoomDirection);
    }
}
