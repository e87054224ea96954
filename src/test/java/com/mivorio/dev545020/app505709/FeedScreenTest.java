/*
 * Drives RssFeedScreen and RSSClassicContentActivity under Robolectric with the Host.Feeds rule.
 * The screen is opened and its started fetch service is run. The tests then check the list rows, a
 * pull-to-refresh gesture, opening the article pager from a tap, links leaving for the browser,
 * and the pager loading an entry's link when asked to.
 */
package com.mivorio.dev545020.app505709;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedScreenTest {
    @Rule
    public final Host.Feeds feeds = new Host.Feeds();

    private static RssFeedScreen openFetched() {
        // setup takes the activity through its start, which starts the fetch service.
        // runStartedServices then runs that service, so the rows exist before any assertion.
        RssFeedScreen screen = Robolectric.buildActivity(RssFeedScreen.class).setup().get();
        Host.runStartedServices();
        return screen;
    }

    private static ListView list(RssFeedScreen screen) {
        // The pull-to-refresh view wraps the ListView that holds the rows.
        return ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theServedFeedEndsAsRowsNewestFirst() {
        RssFeedScreen screen = openFetched();
        ListView list = list(screen);

        // Four rows in newest-first order: the garden entry leads and the market entry is last.
        assertEquals(4, list.getCount());
        View first = list.getChildAt(0);
        assertEquals("Garden opens for spring", text(first, R.id.entry_title));
        assertEquals("The town garden opens its gates on Saturday, with new beds of tulips.", text(first, R.id.entry_description));
        assertFalse(text(first, R.id.entry_date).isEmpty());
        // A BitmapDrawable shows that the stored thumbnail was loaded into the row.
        assertTrue(((ImageView) first.findViewById(R.id.thumbnail)).getDrawable() instanceof BitmapDrawable);
        assertEquals("Market moves indoors", text(list.getChildAt(3), R.id.entry_title));
        assertEquals(View.GONE, screen.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void pullingTheListDownFetchesAgainWithoutDuplicates() {
        RssFeedScreen screen = openFetched();
        PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list);
        // Counts the server requests so far, so the refresh must be seen adding at least one.
        int requests = feeds.server.requests();

        long time = SystemClock.uptimeMillis();
        // A finger goes down at y 10, drags to y 100 and then to y 400, and lifts there. All four
        // events share one down time.
        pull.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, 100, 400, 0));
        // Released past the header, the list refreshes with the header in view.
        assertTrue(pull.getScrollY() < 0);
        // The release starts the fetch service again but does not run it.
        assertNotNull(shadowOf(screen).peekNextStartedService());

        Host.runStartedServices();
        assertTrue(feeds.server.requests() > requests);
        // Once the fetch ends, the header scrolls back out of view.
        assertEquals(0, pull.getScrollY());
        // Still four rows: fetching the same feed again adds no duplicates.
        assertEquals(4, list(screen).getCount());
    }

    @Test
    public void aTapOpensTheArticlePagerAtThatEntryAndItsLinksLeaveForTheBrowser() {
        RssFeedScreen screen = openFetched();
        ListView list = list(screen);
        // Tapping the second row asks for the pager as a separate activity rather than showing it
        // in this screen.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(RSSClassicContentActivity.class.getName(), intent.getComponent().getClassName());

        // The pager opens at the tapped position, 1. That page's WebView is given the entry's HTML
        // through loadDataWithBaseURL.
        RSSClassicContentActivity pager = Robolectric.buildActivity(RSSClassicContentActivity.class, intent).setup().get();
        ViewPager viewPager = (ViewPager) pager.findViewById(R.id.pager);
        assertEquals(1, viewPager.getCurrentItem());
        WebView page = (WebView) viewPager.getChildAt(1).findViewById(R.id.content);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Library adds evening hours") && html.contains("open until nine"));

        // A hit test result for an anchor is set first, matching what a real tap on a link would
        // give, before the client decides.
        shadowOf(page).setHitTestResult(shadowOf(page).createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://www.example.com/"));
        // True means the client handled the link itself by sending a view intent for it from the
        // pager activity.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.example.com/"));
        Intent browser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.example.com/", browser.getDataString());
    }

    @Test
    public void openingLinksInTheAppLoadsTheEntrysLinkInThePager() {
        RssFeedScreen screen = openFetched();
        // findChannel with the screen's feed URL gives the id of the channel already fetched, so
        // the pager shows its entries. OPTION_LOAD_LINK makes each page load the entry's link
        // instead of its stored HTML.
        Intent intent = new Intent(screen, RSSClassicContentActivity.class)
                .putExtra(RssService.EXTRA_CHANNEL_ID, RssService.findChannel(screen.getContentResolver(), "News", screen.getString(R.string.RssFeedScreen_feed_url)))
                .putExtra(RSSClassicContentActivity.EXTRA_OPTIONS, RSSContentFragment.OPTION_LOAD_LINK);
        RSSClassicContentActivity pager = Robolectric.buildActivity(RSSClassicContentActivity.class, intent).setup().get();
        WebView page = (WebView) ((ViewPager) pager.findViewById(R.id.pager)).getChildAt(0).findViewById(R.id.content);
        // Page 0 is the newest entry, so the link it loads is the garden article's.
        assertEquals("http://feeds.example.com/news/garden.html", shadowOf(page).getLastLoadedUrl());
    }
}
