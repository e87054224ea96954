/*
 * Exercises Gallery67965 and its photo pager, Gallery67965_Content, under Robolectric. It covers
 * the thumbnail grid, opening a photo from the grid, zoom gestures on a PhotoPagerImageView, and
 * setting the wallpaper by long press. openPhoto taps a cell and starts the pager from the intent
 * that tap sends. currentPage finds the pager's visible page. touch builds raw single- or
 * multi-pointer MotionEvents, so taps and pinches can be replayed with exact timing.
 */
package com.mivorio.dev545020.app505709;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    private static Gallery67965_Content openPhoto(Gallery67965 gallery, int position) {
        GridView grid = (GridView) gallery.findViewById(R.id.gridview);
        // The position is also passed as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        Gallery67965_Content content = Robolectric.buildActivity(Gallery67965_Content.class, intent).setup().get();
        Host.settle(300);
        return content;
    }

    /** The page of the pager's current photo. */
    private static View currentPage(Gallery67965_Content content) {
        PhotoViewPager pager = (PhotoViewPager) content.findViewById(R.id.pager);
        // ViewPager children are not kept in item order, so the page is found by its title, which
        // is looked up from the current item in the titles array.
        String title = content.getResources().getStringArray(R.array.Gallery67965_photo_titles)[pager.getCurrentItem()];
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((TextView) pager.getChildAt(i).findViewById(R.id.photo_title)).getText().toString().equals(title)) {
                return pager.getChildAt(i);
            }
        }
        // Fails the test if no child carries that title, for instance when the page has not been
        // created yet.
        throw new AssertionError("no page for " + title);
    }

    private static MotionEvent touch(long downTime, long time, int action, float... xy) {
        // xy holds x,y pairs, one pair per pointer; an odd trailing value is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids match their index, so pointer 1 in a POINTER_DOWN action is the second
            // pair.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The remaining arguments give no meta or button state, a precision of 1 in x and y, and a
        // device, edge flags, source and flags of 0.
        return MotionEvent.obtain(downTime, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void theGridShowsOneThumbnailPerFile() {
        Gallery67965 gallery = Robolectric.buildActivity(Gallery67965.class).setup().get();
        Host.settle(300);
        GridView grid = (GridView) gallery.findViewById(R.id.gridview);

        // Four photo files give four cells.
        assertEquals(4, grid.getCount());
        ImageView thumbnail = (ImageView) grid.getChildAt(3).findViewById(R.id.thumbnail);
        // The thumbnail bitmap is 96 px wide, while the view is sized to its cell.
        assertEquals(96, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
        // 3 columns on a 320 px wide screen: squares of one cell.
        assertEquals(106, thumbnail.getWidth());
        assertEquals(106, thumbnail.getHeight());
    }

    @Test
    public void aTapOpensThePagerAtThatPhotoWithItsTitleAndCaption() {
        Gallery67965 gallery = Robolectric.buildActivity(Gallery67965.class).setup().get();
        Host.settle(300);
        // Opening cell 2 starts the pager at item 2.
        Gallery67965_Content content = openPhoto(gallery, 2);

        assertEquals(2, ((PhotoViewPager) content.findViewById(R.id.pager)).getCurrentItem());
        View page = currentPage(content);
        assertEquals("A blue triangle on white.", ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
        ImageView photo = (ImageView) page.findViewById(R.id.photo);
        // The page shows the full photo, 320 px wide, not the grid's 96 px thumbnail.
        assertEquals(320, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void doubleTapAndPinchZoomWithinBoundsAndHoldThePagerWhileZoomed() {
        Gallery67965 gallery = Robolectric.buildActivity(Gallery67965.class).setup().get();
        Host.settle(300);
        Gallery67965_Content content = openPhoto(gallery, 1);
        PhotoViewPager pager = (PhotoViewPager) content.findViewById(R.id.pager);
        PhotoPagerImageView photo = (PhotoPagerImageView) currentPage(content).findViewById(R.id.photo);
        assertEquals(1.0f, photo.getScale(), 0.001f);

        long t = SystemClock.uptimeMillis();
        // Two taps at the same point, 100 ms apart, form a double tap.
        photo.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 100, 100));
        photo.dispatchTouchEvent(touch(t, t + 50, MotionEvent.ACTION_UP, 100, 100));
        photo.dispatchTouchEvent(touch(t + 100, t + 100, MotionEvent.ACTION_DOWN, 100, 100));
        photo.dispatchTouchEvent(touch(t + 100, t + 150, MotionEvent.ACTION_UP, 100, 100));
        // The zoom animates, so the scale is read after settling: 1.0 has become 2.0.
        Host.settle(400);
        assertEquals(2.0f, photo.getScale(), 0.01f);
        // While the photo is zoomed, the pager does not intercept a new touch, which leaves drags
        // to the photo instead of paging.
        assertFalse(pager.onInterceptTouchEvent(touch(t + 200, t + 200, MotionEvent.ACTION_DOWN, 100, 100)));

        t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 100, 200));
        // The second finger goes down at index 1, and that pointer index is packed into the
        // action's upper bits.
        photo.dispatchTouchEvent(touch(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 200, 200));
        // Spreading from 100 px apart to 200 px would double the scale, but the scale stops at
        // getMaxZoom.
        photo.dispatchTouchEvent(touch(t, t + 20, MotionEvent.ACTION_MOVE, 50, 200, 250, 200));
        assertEquals(photo.getMaxZoom(), photo.getScale(), 0.01f);
        // Closing to 20 px apart would shrink the scale far below 1, yet it goes no lower than 0.9
        // during the gesture.
        photo.dispatchTouchEvent(touch(t, t + 30, MotionEvent.ACTION_MOVE, 140, 200, 160, 200));
        assertEquals(0.9f, photo.getScale(), 0.01f);
        photo.dispatchTouchEvent(touch(t, t + 40, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 140, 200, 160, 200));
        photo.dispatchTouchEvent(touch(t, t + 50, MotionEvent.ACTION_UP, 140, 200));
        Host.settle(400);
        // Once both fingers lift and the animation settles, the scale springs back to 1.0.
        assertEquals(1.0f, photo.getScale(), 0.01f);
    }

    @Test
    @Config(shadows = WallpaperHost.class)
    public void aLongPressSetsTheWallpaperAndTheChangeIsToldOnce() throws Exception {
        Gallery67965 gallery = Robolectric.buildActivity(Gallery67965.class).setup().get();
        Host.settle(300);
        GridView grid = (GridView) gallery.findViewById(R.id.gridview);
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        // The flag marks a wallpaper change that the screen is waiting for.
        assertTrue(gallery.wallpaperRequested);
        InputStream photo = gallery.getAssets().open(Gallery67965.PHOTO_DIR + "photo_red_circle.png");
        // The bytes given to the wallpaper are as long as the red circle asset, which is the photo
        // in cell 0.
        assertEquals(photo.available(), WallpaperHost.wallpaper.length);
        photo.close();

        // The broadcast ends the wait: the toast is shown and the flag is cleared.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        Host.settle(50);
        assertEquals("Wallpaper set.", ShadowToast.getTextOfLatestToast());
        assertFalse(gallery.wallpaperRequested);

        Gallery67965_Content content = openPhoto(gallery, 3);
        // A long press on the pager's photo works the same way: the flag goes up and the broadcast
        // clears it.
        assertTrue(currentPage(content).findViewById(R.id.photo).performLongClick());
        assertTrue(content.wallpaperRequested);
        content.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        Host.settle(50);
        assertFalse(content.wallpaperRequested);
    }
}
