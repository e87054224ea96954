/*
 * Shows one channel's entries as swipeable photo pages, starting at the position passed in the
 * intent. onCreate builds one Volley loader over a small memory cache, hands it to
 * ThumbnailCursorAdapter and the pager adapter, and opens the entry cursor the pager reads.
 * onDestroy closes that cursor.
 */
package com.mivorio.dev545020.app505709;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The photo feed's photos, one zoomable page each, opened at the tapped entry. Photos load
 * through Volley.
 */
public class RSSPhotoContentActivity extends ScreenActivity {
    /** RSSPhotoContentFragment style and options for every page. */
    int contentStyle = RSSPhotoContentFragment.STYLE_CAPTION;
    /**
     * These are bit flags, so both menu items are offered: OPTION_SAVE | OPTION_DOWNLOAD is 3.
     */
    int contentOptions = RSSPhotoContentFragment.OPTION_SAVE | RSSPhotoContentFragment.OPTION_DOWNLOAD;
    /** Loads every page's photo; a page the system re-creates takes it from here. */
    ImageLoader imageLoader;
    private Cursor cursor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_pager);
        imageLoader = new ImageLoader(Volley.newRequestQueue(this), new PhotoCache());
        // ThumbnailCursorAdapter holds the loader statically, so thumbnails and pages share one
        // request queue and cache.
        ThumbnailCursorAdapter.setImageLoader(imageLoader);
        // Without the extra the id is -1, and the query asks for channel_id -1.
        long channelId = getIntent().getLongExtra(RssService.EXTRA_CHANNEL_ID, -1);
        cursor = RssService.queryEntries(getContentResolver(), channelId);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new RSSPhotoPagerAdapter(this, this, getSupportFragmentManager(), cursor, imageLoader));
        // The position indexes the same newest-first cursor the list used, so the pager opens on
        // the tapped entry.
        pager.setCurrentItem(getIntent().getIntExtra(RSSClassicContentActivity.EXTRA_POSITION, 0));
        setupScreen();
    }

    @Override
    protected void onDestroy() {
        // The activity opened this cursor, so it closes it; the pager must not read it after this.
        cursor.close();
        super.onDestroy();
    }

    /** The last 20 photos loaded, in memory. */
    private static final class PhotoCache implements ImageLoader.ImageCache {
        private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

        @Override
        public Bitmap getBitmap(String url) {
            // ImageLoadListener recycles a photo too big to draw once it has scaled it; such a
            // photo is loaded again.
            Bitmap bitmap = cache.get(url);
            return bitmap == null || bitmap.isRecycled() ? null : bitmap;
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            cache.put(url, bitmap);
        }
    }
}
