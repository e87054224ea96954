/*
 * Creates one photo page fragment for each cursor row of entries. The constructor records the
 * screen size from the context's display metrics, falling back to 1024 by 1024 without a context.
 * createFragment reads the title, link, image URL, summary and publication date from the current
 * row. It passes them to RSSPhotoContentFragment.newInstance along with the activity's content
 * style and options, the screen size and the shared Volley image loader.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;

import com.android.volley.toolbox.ImageLoader;

import java.util.Date;

public final class RSSPhotoPagerAdapter extends CursorPagerAdapter {

    final RSSPhotoContentActivity activity;
    private ImageLoader imageLoader;
    private int screenWidth;
    private int screenHeight;

    public RSSPhotoPagerAdapter(RSSPhotoContentActivity activity, Context context, FragmentManager fragmentManager, Cursor cursor, ImageLoader imageLoader) {
        super(context, fragmentManager, cursor);
        this.activity = activity;
        this.imageLoader = null;
        // These defaults remain only when no context is given.
        screenWidth = 1024;
        screenHeight = 1024;
        this.imageLoader = imageLoader;
        if (context != null) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
        }
    }

    /**
     * Called with the cursor already on the page's row; a missing column makes
     * getColumnIndexOrThrow throw IllegalArgumentException, which is not caught here.
     */
    @Override
    public final Fragment createFragment(Cursor cursor) {
        String imageUrl;
        String mediaLink;
        String summary;
        String pubDate;
        Date published;
        Date now;
        String dateText;
        int index;
        RSSPhotoContentFragment fragment = null;
        try {
            index = cursor.getColumnIndexOrThrow("title");
            String title = cursor.getString(index);
            index = cursor.getColumnIndexOrThrow("link");
            String link = cursor.getString(index);
            index = cursor.getColumnIndexOrThrow("media_link");
            mediaLink = cursor.getString(index);
            // media_link takes priority over thumb as the image URL, so an empty media_link with
            // thumb set shows the thumb.
            if (mediaLink == null || mediaLink.equals("")) {
                index = cursor.getColumnIndexOrThrow("thumb");
                imageUrl = cursor.getString(index);
            } else {
                imageUrl = mediaLink;
            }
            index = cursor.getColumnIndexOrThrow("summary");
            summary = cursor.getString(index);
            if (summary == null)
                summary = "";
            dateText = "";
            index = cursor.getColumnIndexOrThrow("pubdate");
            pubDate = cursor.getString(index);
            // An empty or unparsable pubdate leaves the date text empty instead of failing the
            // page.
            if (pubDate != null && !pubDate.equals("")) {
                published = DateHelper.parseDate(pubDate);
                // The date text is computed against the time the page is created, and nothing here
                // refreshes it later.
                now = new Date();
                dateText = published != null ? DateHelper.formatDate(published, now) : "";
            }
            fragment = RSSPhotoContentFragment.newInstance(imageUrl, title, link, summary, dateText, activity.contentStyle, activity.contentOptions, screenWidth, screenHeight, imageLoader);
        } catch (CursorIndexOutOfBoundsException e) {
        }
        // A cursor positioned outside its rows throws CursorIndexOutOfBoundsException, which
        // leaves fragment null, so null is returned.
        return fragment;
    }

}
