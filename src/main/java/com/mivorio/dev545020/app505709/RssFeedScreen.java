/*
 * Lists one channel's stored entries and keeps them fetched. onCreate finds or adds the channel
 * row from string resources, binds the newest-first cursor to the list, and fetches once when
 * nothing is stored. A pull starts RssService again, and the result receiver ends the pull
 * animation. onDestroy closes the cursor through the adapter.
 */
package com.mivorio.dev545020.app505709;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The news feed: the channel's entries, newest first, refreshed by pulling the list down. A tap
 * acts as the screen's LinkAction setting says.
 */
public class RssFeedScreen extends ScreenActivity implements AdapterView.OnItemClickListener {

    private PullToRefreshListView pullToRefresh;
    private EntryListAdapter adapter;
    private long channelId;
    private String feedUrl;
    private LinkAction linkAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_feed_screen);
        feedUrl = getString(R.string.RssFeedScreen_feed_url);
        // The resource must name a LinkAction constant exactly, or valueOf throws
        // IllegalArgumentException.
        linkAction = LinkAction.valueOf(getString(R.string.RssFeedScreen_link_action));
        // The title is used only when no channel row with this feed URL exists yet.
        channelId = RssService.findChannel(getContentResolver(), getString(R.string.RssFeedScreen_feed_title), feedUrl);

        pullToRefresh = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        ListView listView = pullToRefresh.getRefreshableView();
        listView.setEmptyView(findViewById(R.id.empty));
        Cursor cursor = RssService.queryEntries(getContentResolver(), channelId);
        adapter = new EntryListAdapter(this, cursor, listView, R.layout.rss_feed_entry, (byte) 0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        pullToRefresh.setOnRefreshListener(new RssRefreshTrigger(this));
        setupScreen();
        refresh(false);
    }

    /**
     * Fetches the feed: always when forced, else only while no entry is stored.
     */
    final void refresh(boolean force) {
        // On an open with entries already stored, no fetch starts.
        if (!force && adapter.getCount() > 0) {
            return;
        }
        // The Handler binds to the thread calling refresh, which is the UI thread when called from
        // onCreate. The receiver ends the pull on both success and failure.
        startService(RssService.intent(this, channelId, feedUrl, false, new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                pullToRefresh.onRefreshComplete();
            }
        }));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = adapter.getCursor();
        // Moves the adapter's cursor, which has the same newest-first order that the content
        // screen opens.
        cursor.moveToPosition(position);
        if (linkAction == LinkAction.OPEN_LINK_IN_BROWSER) {
            BrowserLauncher.openInBrowser(this, cursor.getString(cursor.getColumnIndexOrThrow("link")));
            return;
        }
        Intent intent = new Intent(this, RSSClassicContentActivity.class)
                .putExtra(RssService.EXTRA_CHANNEL_ID, channelId)
                .putExtra(RSSClassicContentActivity.EXTRA_POSITION, position)
                .putExtra(RSSClassicContentActivity.EXTRA_OPTIONS,
                        linkAction == LinkAction.OPEN_LINK_IN_APP ? RSSContentFragment.OPTION_LOAD_LINK : 0);
        ActivityLauncher.startIntent(this, intent);
    }

    @Override
    protected void onDestroy() {
        // changeCursor closes the old cursor, releasing the query made in onCreate.
        adapter.changeCursor(null);
        super.onDestroy();
    }
}
