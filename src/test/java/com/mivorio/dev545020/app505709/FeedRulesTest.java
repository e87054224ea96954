/*
 * Checks RssService and its helpers under Robolectric against feeds served by the Host.Feeds rule.
 * It covers how RSS and Atom items become entry rows, how failures are reported, how dates are
 * normalised and how a crowded channel is pruned. fetch runs the service's work for one URL,
 * records the result code the service sends back, and reads the channel's rows as column-to-string
 * maps. Each test then asserts on those maps.
 */
package com.mivorio.dev545020.app505709;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {
    @Rule
    public final Host.Feeds feeds = new Host.Feeds();
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    /**
     * Holds the last result code from the service; -1 means no result has arrived.
     */
    private int result = -1;

    /** Fetches url as RssService does for a channel, and gives its rows newest first. */
    private List<Map<String, String>> fetch(String url) {
        // The URL serves as both the channel's title and its address. The returned id is used by
        // both the intent and the query.
        long channel = RssService.findChannel(resolver, url, url);
        Intent intent = RssService.intent(RuntimeEnvironment.getApplication(), channel, url, false, new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                result = resultCode;
            }
        });
        // onHandleIntent is called directly on a created service, so the download and parse run on
        // this thread. Settling afterwards lets the receiver's Handler run, because a
        // ResultReceiver built with a Handler posts its result instead of delivering it at once.
        Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
        Host.settle(50);
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        // Rows are sorted by pubdate, descending. The stored text form sorts the way time does, so
        // index 0 is the newest entry.
        Cursor cursor = resolver.query(EntryColumns.ENTRIES_URI, null, "channel_id=?", new String[]{String.valueOf(channel)}, "pubdate DESC");
        while (cursor.moveToNext()) {
            Map<String, String> row = new HashMap<String, String>();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // Every column is read as a string, so ids come back as text and are parsed where
                // a test needs a number.
                row.put(cursor.getColumnName(i), cursor.getString(i));
            }
            rows.add(row);
        }
        cursor.close();
        return rows;
    }

    @Test
    public void rssItemsMapToEntriesWithTheirThumbnailFallbacks() throws Exception {
        List<Map<String, String>> rows = fetch("http://feeds.example.com/news.xml");
        assertEquals(RssService.RESULT_DONE, result);
        assertEquals(4, rows.size());

        // In the newest row, pubdate is stored in the fixed yyyy-MM-dd HH:mm:ss form.
        Map<String, String> garden = rows.get(0);
        assertEquals("Garden opens for spring", garden.get("title"));
        assertEquals("http://feeds.example.com/news/garden.html", garden.get("link"));
        assertEquals("news-garden", garden.get("guid"));
        assertEquals("2026-12-14 09:30:00", garden.get("pubdate"));
        assertEquals("http://feeds.example.com/images/red.png", garden.get("thumb"));
        // Opening the entry's own URI yields the saved thumbnail file. It must decode as a bitmap,
        // which shows the image was fetched and stored, not just named.
        InputStream thumbnail = resolver.openInputStream(ContentUris.withAppendedId(EntryColumns.ENTRIES_URI, Long.parseLong(garden.get("_id"))));
        assertNotNull(BitmapFactory.decodeStream(thumbnail));
        thumbnail.close();

        assertEquals("http://feeds.example.com/images/green.png", rows.get(1).get("thumb"));

        Map<String, String> bridge = rows.get(2);
        // This row's thumb matches the img tag inside its content, its description equals that
        // content, and its summary is the text without markup.
        assertTrue(bridge.get("content").contains("<img src=\"http://feeds.example.com/images/blue.png\"/>"));
        assertEquals(bridge.get("content"), bridge.get("description"));
        assertEquals("The river bridge is open to traffic again.", bridge.get("summary"));
        assertEquals("http://feeds.example.com/images/blue.png", bridge.get("thumb"));

        Map<String, String> market = rows.get(3);
        assertEquals("2026-12-10 08:00:00", market.get("pubdate"));
        assertEquals("The Saturday market moves to the old hall for the winter.", market.get("summary"));
        // The last row's thumb is the channel's own image, the final fallback.
        assertEquals("http://feeds.example.com/images/channel.png", market.get("thumb"));
    }

    @Test
    public void atomEntriesResolveXmlBaseLinksAndFallBackToTheUpdatedDate() {
        // Three entries, newest first. Links are resolved against xml:base when an entry gives a
        // relative one.
        List<Map<String, String>> rows = fetch("http://feeds.example.com/atom.xml");
        assertEquals(3, rows.size());

        Map<String, String> second = rows.get(0);
        assertEquals("Second post", second.get("title"));
        assertEquals("2026-12-15 08:00:00", second.get("pubdate"));
        // A relative link joined with the feed's base becomes a full http address.
        assertEquals("http://feeds.example.com/blog/second.html", second.get("link"));

        Map<String, String> first = rows.get(1);
        assertEquals("urn:example:blog:1", first.get("guid"));
        assertEquals("http://feeds.example.com/blog/posts/first.html", first.get("link"));
        assertEquals("http://feeds.example.com/images/orange.png", first.get("media_link"));
        assertEquals("http://feeds.example.com/images/orange.png", first.get("thumb"));
        // For this entry, pubdate and updated hold the same value in the stored text form.
        assertEquals("2026-12-14 10:00:00", first.get("pubdate"));
        assertEquals("2026-12-14 10:00:00", first.get("updated"));
        assertEquals("The blog starts today.", first.get("description"));
        assertEquals("<p>The blog starts today, with a post a week.</p>", first.get("content"));

        // Absolute https links keep their own address under an xml:base.
        Map<String, String> guest = rows.get(2);
        assertEquals("https://guest.example.com/post.html", guest.get("link"));
        assertEquals("https://guest.example.com/photo.png", guest.get("media_link"));
    }

    @Test
    public void aFeedThatFailsToDownloadOrParseIsToldAndStoresNothing() {
        // A URL the server does not serve yields no rows, a failed result and a toast for the
        // user.
        assertTrue(fetch("http://feeds.example.com/missing.xml").isEmpty());
        assertEquals(RssService.RESULT_FAILED, result);
        assertEquals("The feed could not be loaded.", ShadowToast.getTextOfLatestToast());

        // Reset so that the next assertion cannot pass on the code left by the first fetch.
        result = -1;
        // The image downloads but is not a feed, so parsing fails in the same way.
        assertTrue(fetch("http://feeds.example.com/images/red.png").isEmpty());
        assertEquals(RssService.RESULT_FAILED, result);
    }

    @Test
    public void feedDatesAreStoredInUtcAndSortAsText() {
        // parse returns UTC text in one fixed-width form. For example, 09:30 at +0100 becomes
        // 08:30.
        assertEquals("2026-12-14 08:30:00", DateHelper.parse("Mon, 14 Dec 2026 09:30:00 +0100"));
        // EST is five hours behind UTC, so 09:30 becomes 14:30. The leading space and the missing
        // seconds are accepted.
        assertEquals("2026-12-14 14:30:00", DateHelper.parse(" Mon, 14 Dec 2026 09:30 EST"));
        assertEquals("2026-12-14 09:30:00", DateHelper.parse("14 Dec 2026 09:30:00 GMT"));
        // In ISO form, 10:00 at +02:00 is 08:00 UTC, and the milliseconds are dropped.
        assertEquals("2026-12-14 08:00:00", DateHelper.parse("2026-12-14T10:00:00.250+02:00"));
        // A bare date is read as midnight UTC.
        assertEquals("2026-12-14 00:00:00", DateHelper.parse("2026-12-14"));
        // Ten past one in UTC+2 is the evening before in UTC, so it sorts first.
        assertTrue(DateHelper.parse("Thu, 10 Dec 2026 01:10:00 +0200").compareTo(DateHelper.parse("Wed, 09 Dec 2026 23:30:00 +0000")) < 0);

        // Text that no pattern reads still parses to a value, and parseDate reads that value as
        // within a minute of now.
        Date guessed = DateHelper.parseDate(DateHelper.parse("sometime soon"));
        assertTrue(Math.abs(guessed.getTime() - System.currentTimeMillis()) < 60000);
        // parseDate accepts only the stored form, so a feed-style date with no time gives null.
        assertEquals(null, DateHelper.parseDate("Mon, 14 Dec 2026"));

        Date now = DateHelper.parseDate("2026-12-14 12:00:00");
        // formatRelativeTime counts back from the given now: 11:55 against 12:00 is five minutes.
        assertEquals("5 minutes ago", DateHelper.formatRelativeTime(DateHelper.parseDate("2026-12-14 11:55:00"), now));
        Date sameDay = DateHelper.parseDate("2026-12-14 11:55:00");
        // formatDate shows only the short time for a moment on the same day as now, and the medium
        // date for an earlier day.
        assertEquals(DateFormat.getTimeInstance(DateFormat.SHORT).format(sameDay), DateHelper.formatDate(sameDay, now));
        Date earlier = DateHelper.parseDate("2026-11-02 11:55:00");
        assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM).format(earlier), DateHelper.formatDate(earlier, now));
    }

    @Test
    public void aChannelOverTwoHundredEntriesKeepsItsNewestHundredAndDropsTheOthersFiles() throws Exception {
        long channel = RssService.findChannel(resolver, "Busy", "http://feeds.example.com/busy.xml");
        List<String> files = new ArrayList<String>();
        // Creates 205 entries whose pubdates run one minute apart, from 00:00 (i = 0) to 03:24 (i
        // = 204), so guid order is also time order.
        for (int i = 0; i < 205; i++) {
            ContentValues values = new ContentValues();
            values.put("channel_id", channel);
            values.put("guid", "busy-" + i);
            values.put("pubdate", String.format("2026-12-01 %02d:%02d:00", i / 60, i % 60));
            long id = ContentUris.parseId(resolver.insert(EntryColumns.ENTRIES_URI, values));
            // The provider gives each entry a _data path. The file is created here so that the
            // prune can be seen deleting it.
            Cursor cursor = resolver.query(ContentUris.withAppendedId(EntryColumns.ENTRIES_URI, id), new String[]{"_data"}, null, null, null);
            cursor.moveToFirst();
            files.add(cursor.getString(0));
            cursor.close();
            new File(files.get(i)).createNewFile();
        }

        // The test relies on building and closing a FeedDatabaseHelper to run the pruning; nothing
        // else touches the rows between the inserts and the query.
        new FeedDatabaseHelper(RuntimeEnvironment.getApplication()).close();

        Cursor kept = resolver.query(EntryColumns.ENTRIES_URI, new String[]{"guid"}, "channel_id=?", new String[]{String.valueOf(channel)}, "pubdate");
        // 205 rows exceed 200, so the oldest 205 − 100 = 105 rows (busy-0 to busy-104) go, leaving
        // busy-105 as the oldest row kept.
        assertEquals(100, kept.getCount());
        kept.moveToFirst();
        assertEquals("busy-105", kept.getString(0));
        kept.close();
        // Files of dropped rows are deleted with them, while kept rows keep theirs: file 104 is
        // gone and file 105 remains.
        assertFalse(new File(files.get(104)).exists());
        assertTrue(new File(files.get(105)).exists());
    }
}
