/*
 * Drives the photo grid Flickr4723 and the pager RSSPhotoContentActivity against the feeds served
 * by Host.Feeds. openFetched opens the grid and runs the RssService starts it requests, so the
 * grid's cells come from the served feed. tapPhoto turns a grid tap into the intent that opens the
 * pager. openOnlyPhoto bypasses the feed and writes one entry straight through the content
 * resolver. currentPage finds a pager page by its title text, because a ViewPager's child index is
 * not the page position.
 */
package com.mivorio.dev545020.app505709;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoFeedTest {
    /**
     * The rule runs once per test, so each test gets a fresh server that is up before any activity
     * asks for feeds.
     */
    @Rule
    public final Host.Feeds feeds = new Host.Feeds();

    private static Flickr4723 openFetched() {
        Flickr4723 grid = Robolectric.buildActivity(Flickr4723.class).setup().get();
        // Without this the grid's fetch never runs, because Robolectric only records started
        // services.
        Host.runStartedServices();
        return grid;
    }

    private static RSSPhotoContentActivity openPhoto(Intent intent) {
        RSSPhotoContentActivity pager = Robolectric.buildActivity(RSSPhotoContentActivity.class, intent).setup().get();
        // 600 ms lets the image loads started by the pages post their results back before the
        // assertions run.
        Host.settle(600);
        return pager;
    }

    /** The pager over a channel of one entry, whose photo is at url. */
    private static RSSPhotoContentActivity openOnlyPhoto(String title, String url) {
        // The channel id ties the entry below to this channel, and it is also the extra the pager
        // is opened with.
        long channel = RssService.findChannel(RuntimeEnvironment.getApplication().getContentResolver(), title, "http://feeds.example.com/" + title + ".xml");
        ContentValues values = new ContentValues();
        // Only the columns the pager reads are set. The title doubles as the guid, so each helper
        // call makes a distinct entry.
        values.put("channel_id", channel);
        values.put("guid", title);
        values.put("title", title);
        values.put("media_link", url);
        RuntimeEnvironment.getApplication().getContentResolver().insert(EntryColumns.ENTRIES_URI, values);
        return openPhoto(new Intent(RuntimeEnvironment.getApplication(), RSSPhotoContentActivity.class)
                .putExtra(RssService.EXTRA_CHANNEL_ID, channel));
    }

    private static Intent tapPhoto(Flickr4723 activity, int position) {
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        // getChildAt needs the cell to be laid out. The position and the adapter's own id for that
        // row are passed as a real click would pass them.
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Bitmap photo(View page) {
        // If the photo view holds anything but a BitmapDrawable, the cast throws and the test
        // errors rather than failing an assertion.
        return ((BitmapDrawable) ((ImageView) page.findViewById(R.id.photo)).getDrawable()).getBitmap();
    }

    private static View currentPage(RSSPhotoContentActivity pager, String title) {
        ViewPager viewPager = (ViewPager) pager.findViewById(R.id.pager);
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            // Pages are matched on their title text and the first match wins, so the titles must
            // differ among the pages the pager holds.
            if (((TextView) viewPager.getChildAt(i).findViewById(R.id.photo_title)).getText().toString().equals(title)) {
                return viewPager.getChildAt(i);
            }
        }
        throw new AssertionError("no page for " + title);
    }

    @Test
    public void theGridShowsTheFeedsThumbnailsInFourColumns() {
        Flickr4723 activity = openFetched();
        GridView grid = (GridView) activity.findViewById(R.id.gridview);

        // The four cells come from the served feed. Four columns matches the portrait case in
        // PhotoRulesTest.
        assertEquals(4, grid.getCount());
        assertEquals(4, grid.getNumColumns());
        ImageView thumbnail = (ImageView) grid.getChildAt(2).findViewById(R.id.thumbnail);
        assertTrue(thumbnail.getDrawable() instanceof BitmapDrawable);
        // Each thumbnail's width is set to the activity's computed cellSize.
        assertEquals(activity.cellSize, thumbnail.getLayoutParams().width);
    }

    @Test
    public void aTapOpensThePhotoLoadedThroughVolleyAndSaveWritesIt() {
        Intent intent = tapPhoto(openFetched(), 1);
        assertEquals(RSSPhotoContentActivity.class.getName(), intent.getComponent().getClassName());

        RSSPhotoContentActivity pager = openPhoto(intent);
        // The pager opens at index 1, the same index that was tapped in the grid.
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
        View page = currentPage(pager, "Green square");
        // A width of 480, below the 1024 scale-down limit, means the bitmap arrived unscaled, and
        // the hidden progress view shows that loading ended.
        assertEquals(480, photo(page).getWidth());
        assertEquals(View.GONE, page.findViewById(R.id.progress).getVisibility());
        assertEquals("A green square.", ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());

        // clickMenuItem returns true only if the activity handled the item.
        assertTrue(shadowOf(pager).clickMenuItem(R.id.save_photo));
        Host.settle(600);
        File saved = savedPhoto();
        // The file name starts with the title, with its space turned into an underscore.
        assertTrue(saved.getName().startsWith("Green_square_"));
        assertEquals("Saved to " + saved.getPath(), ShadowToast.getTextOfLatestToast());
    }

    private static File savedPhoto() {
        // listFiles returns null if the folder was never made, so a save that creates no folder
        // fails here with a NullPointerException before the length check.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Mivorio Screens").listFiles();
        assertEquals(1, saved.length);
        return saved[0];
    }

    /** Native graphics, where a recycled bitmap can't be saved or scaled, as on a device. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoTooBigToDrawShowsScaledAndIsSavedWhole() {
        RSSPhotoContentActivity pager = openOnlyPhoto("Big photo", "http://feeds.example.com/images/photo_big.png");
        // The shown bitmap is scaled down so that its longer side is 1024.
        assertEquals(1024, photo(currentPage(pager, "Big photo")).getWidth());

        assertTrue(shadowOf(pager).clickMenuItem(R.id.save_photo));
        Host.settle(600);
        File saved = savedPhoto();
        // Decoding the saved file gives the full 2400-pixel width, so the save wrote the unscaled
        // photo rather than the 1024-wide copy on screen.
        assertEquals(2400, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        assertEquals("Saved to " + saved.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecreatedPhotoPagerKeepsItsPageAndPhoto() {
        // Tapping cell 2 opens the pager at entry 2.
        ActivityController<RSSPhotoContentActivity> controller = Robolectric.buildActivity(RSSPhotoContentActivity.class, tapPhoto(openFetched(), 2)).setup();
        Host.settle(600);
        // recreate destroys the activity and rebuilds it from its saved state. The settle after it
        // lets the photo load again on the new instance.
        RSSPhotoContentActivity pager = controller.recreate().get();
        Host.settle(600);
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
        // A width of 480 shows that the new instance reloaded the photo at full size.
        assertEquals(480, photo(currentPage(pager, "Blue triangle")).getWidth());
    }

    @Test
    public void aPhotoThatFailsToLoadShowsTheError() {
        RSSPhotoContentActivity pager = openOnlyPhoto("Broken photo", "http://feeds.example.com/images/missing.png");
        View page = currentPage(pager, "Broken photo");
        // Both states are checked because a failed load must still end the loading state as well
        // as show the error.
        assertEquals(View.VISIBLE, page.findViewById(R.id.photo_error).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void aPhotoPageShowsTheMediaLinkElseTheThumbnail() {
        // A MatrixCursor with the entry columns feeds the adapter directly, so no database or
        // activity setup is needed.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "link", "media_link", "thumb", "summary", "pubdate"});
        cursor.addRow(new Object[]{1, "Both", "", "http://example.com/big.png", "http://example.com/small.png", "", ""});
        // This row has an empty media_link and a null summary and date, to exercise the fallback
        // and the null handling.
        cursor.addRow(new Object[]{2, "Thumbnail only", "", "", "http://example.com/small.png", null, null});
        // get without setup: the activity only serves as the adapter's context.
        RSSPhotoContentActivity activity = Robolectric.buildActivity(RSSPhotoContentActivity.class).get();
        RSSPhotoPagerAdapter adapter = new RSSPhotoPagerAdapter(activity, null, null, cursor, null);
        cursor.moveToPosition(0);
        assertEquals("http://example.com/big.png", adapter.createFragment(cursor).getArguments().getString("imageUrl"));
        cursor.moveToPosition(1);
        // An empty media_link counts as missing, so this row falls back to thumb.
        assertEquals("http://example.com/small.png", adapter.createFragment(cursor).getArguments().getString("imageUrl"));
    }
}
