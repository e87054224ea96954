/*
 * Shows a photo feed as a grid of thumbnails. onCreate looks up the channel id for the configured
 * feed, opens a cursor over its entries, and registers a layout listener that sizes the cells
 * before the adapter is attached. It then starts RssService for the channel. A tap opens
 * RSSPhotoContentActivity with the channel id and the tapped position. onDestroy detaches the
 * cursor from the adapter.
 */
package com.mivorio.dev545020.app505709;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * The photo feed: a grid of its entries' thumbnails, sized to the screen once the grid is laid
 * out. A tap opens the photo pager at that entry.
 */
public class Flickr4723 extends ScreenActivity implements AdapterView.OnItemClickListener {
    /** Side of a square cell, in pixels. */
    int cellSize;
    int numColumns;
    ThumbnailCursorAdapter adapter;
    private GridView gridView;
    private long channelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flickr4723);
        String feedUrl = getString(R.string.Flickr4723_feed_url);
        channelId = RssService.findChannel(getContentResolver(), getString(R.string.Flickr4723_feed_title), feedUrl);
        Cursor cursor = RssService.queryEntries(getContentResolver(), channelId);
        adapter = new ThumbnailCursorAdapter(this, cursor, R.layout.flickr4723_entry);
        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setOnItemClickListener(this);
        // GridLayoutListener sizes the cells from the grid's width, then sets the adapter.
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this));
        setupScreen();
        startService(RssService.intent(this, channelId, feedUrl, true, null));
    }

    final void applyGridLayout() {
        // Making the column width equal to cellSize keeps every grid column exactly one cell wide.
        gridView.setColumnWidth(cellSize);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, RSSPhotoContentActivity.class)
                .putExtra(RssService.EXTRA_CHANNEL_ID, channelId)
                .putExtra(RSSClassicContentActivity.EXTRA_POSITION, position);
        ActivityLauncher.startIntent(this, intent);
    }

    @Override
    protected void onDestroy() {
        // The cursor is detached before the screen is destroyed, so the adapter no longer holds
        // it.
        adapter.changeCursor(null);
        super.onDestroy();
    }
}
