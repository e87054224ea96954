package com.mivorio.dev545020.app505709;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoFeedTest {
    @Rule
    public final Host.Feeds feeds = new Host.Feeds();

    private static Flickr4723 openFetched() {
        Flickr4723 grid = Robolectric.buildActivity(Flickr4723.class).setup().get();
        Host.runStartedServices();
        return grid;
    }

    private static RSSPhotoContentActivity openPhoto(Intent intent) {
        RSSPhotoContentActivity pager = Robolectric.buildActivity(RSSPhotoContentActivity.class, intent).setup().get();
        Host.settle(600);
        return pager;
    }

    private static View currentPage(RSSPhotoContentActivity pager, String title) {
        ViewPager viewPager = (ViewPager) pager.findViewById(R.id.pager);
        for (int i = 0; i < viewPager.getChildCount(); i++) {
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

        assertEquals(4, grid.getCount());
        assertEquals(4, grid.getNumColumns());
        ImageView thumbnail = (ImageView) grid.getChildAt(2).findViewById(R.id.thumbnail);
        assertTrue(thumbnail.getDrawable() instanceof BitmapDrawable);
        assertEquals(activity.cellSize, thumbnail.getLayoutParams().width);
    }

    @Test
    public void aTapOpensThePhotoLoadedThroughVolleyAndSaveWritesIt() {
        Flickr4723 activity = openFetched();
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RSSPhotoContentActivity.class.getName(), intent.getComponent().getClassName());

        RSSPhotoContentActivity pager = openPhoto(intent);
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
        View page = currentPage(pager, "Green square");
        Bitmap photo = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.photo)).getDrawable()).getBitmap();
        assertEquals(480, photo.getWidth());
        assertEquals(View.GONE, page.findViewById(R.id.progress).getVisibility());
        assertEquals("A green square.", ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());

        assertTrue(shadowOf(pager).clickMenuItem(R.id.save_photo));
        Host.settle(600);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Mivorio Screens");
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("Green_square_"));
        assertEquals("Saved to " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhotoThatFailsToLoadShowsTheError() {
        long channel = RssService.findChannel(RuntimeEnvironment.getApplication().getContentResolver(), "Broken", "http://feeds.example.com/broken.xml");
        ContentValues values = new ContentValues();
        values.put("channel_id", channel);
        values.put("guid", "broken");
        values.put("title", "Broken photo");
        values.put("media_link", "http://feeds.example.com/images/missing.png");
        RuntimeEnvironment.getApplication().getContentResolver().insert(EntryColumns.ENTRIES_URI, values);

        RSSPhotoContentActivity pager = openPhoto(new Intent(RuntimeEnvironment.getApplication(), RSSPhotoContentActivity.class)
                .putExtra(RssService.EXTRA_CHANNEL_ID, channel));
        View page = currentPage(pager, "Broken photo");
        assertEquals(View.VISIBLE, page.findViewById(R.id.photo_error).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void aPhotoPageShowsTheMediaLinkElseTheThumbnail() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "link", "media_link", "thumb", "summary", "pubdate"});
        cursor.addRow(new Object[]{1, "Both", "", "http://example.com/big.png", "http://example.com/small.png", "", ""});
        cursor.addRow(new Object[]{2, "Thumbnail only", "", "", "http://example.com/small.png", null, null});
        RSSPhotoContentActivity activity = Robolectric.buildActivity(RSSPhotoContentActivity.class).get();
        RSSPhotoPagerAdapter adapter = new RSSPhotoPagerAdapter(activity, null, null, cursor, null);
        cursor.moveToPosition(0);
        assertEquals("http://example.com/big.png", adapter.createFragment(cursor).getArguments().getString("imageUrl"));
        cursor.moveToPosition(1);
        assertEquals("http://example.com/small.png", adapter.createFragment(cursor).getArguments().getString("imageUrl"));
    }
}
