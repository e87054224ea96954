/*
 * Reads the channel id, start position and content options from the intent. It queries that
 * channel's entries into one cursor, which backs a pager of article pages. The cursor stays open
 * for the screen's whole life and is closed in onDestroy.
 */
package com.mivorio.dev545020.app505709;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

/**
 * The feed's articles, one page each, opened at the tapped entry.
 */
public class RSSClassicContentActivity extends ScreenActivity {
    static final String EXTRA_POSITION = "com.mivorio.dev545020.app505709.POSITION";
    static final String EXTRA_OPTIONS = "com.mivorio.dev545020.app505709.CONTENT_OPTIONS";

    /** RSSContentFragment options for every page. */
    int contentOptions = 0;
    private Cursor cursor;

    /**
     * The entry's content, else its description, else its summary.
     */
    static String getEntryContent(Cursor cursor) {
        // Columns are tried in order. For example, an empty content column with a filled
        // description returns the description; if all three are null or empty, the result is "".
        for (String column : new String[]{"content", "description", "summary"}) {
            String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
            if (value != null && !value.equals("")) {
                return value;
            }
        }
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_pager);
        contentOptions = getIntent().getIntExtra(EXTRA_OPTIONS, 0);
        // With no channel id, −1 is passed to the query.
        long channelId = getIntent().getLongExtra(RssService.EXTRA_CHANNEL_ID, -1);
        cursor = RssService.queryEntries(getContentResolver(), channelId);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ContentPagerAdapter(this, this, getSupportFragmentManager(), cursor));
        // Opens at the tapped entry's position, or at the first entry when none is given.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        setupScreen();
    }

    @Override
    protected void onDestroy() {
        // The adapter reads from this cursor, so it is closed only when the screen is destroyed.
        cursor.close();
        super.onDestroy();
    }
}
