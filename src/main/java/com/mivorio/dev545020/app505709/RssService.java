/*
 * Runs feed refreshes one intent at a time on IntentService's worker thread. onHandleIntent reads
 * the channel id, URL and media flag. fetch downloads the whole feed into memory, picks Atom or
 * RSS 2.0 rules from its root element, and parses it into the channel's entries before stamping
 * last_update. Any exception turns into a toast posted through the main-thread handler and a
 * RESULT_FAILED reply. The static helpers find or add channel rows and query entries for the
 * screens.
 */
package com.mivorio.dev545020.app505709;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches a channel's feed, RSS 2.0 or Atom, and stores its entries and their thumbnails. A
 * failure is told to the user; either way the caller's receiver hears when it is done.
 */
public class RssService extends IntentService {
    /**
     * Keys for the extras that intent() writes and onHandleIntent reads.
     */
    static final String EXTRA_CHANNEL_ID = "com.mivorio.dev545020.app505709.CHANNEL_ID";
    static final String EXTRA_URL = "com.mivorio.dev545020.app505709.FEED_URL";
    static final String EXTRA_MEDIA = "com.mivorio.dev545020.app505709.MEDIA_CONTENT";
    static final String EXTRA_RECEIVER = "com.mivorio.dev545020.app505709.RECEIVER";
    /**
     * Result codes given to the caller's ResultReceiver.
     */
    static final int RESULT_DONE = 1;
    static final int RESULT_FAILED = 0;

    /**
     * Created in onCreate on the main thread, so toasts posted from the worker thread show there.
     */
    private Handler handler;

    public RssService() {
        super("RssService");
    }

    /**
     * The intent that refreshes the channel; media turns on the media content rules.
     */
    static Intent intent(Context context, long channelId, String url, boolean media, ResultReceiver receiver) {
        return new Intent(context, RssService.class)
                .putExtra(EXTRA_CHANNEL_ID, channelId)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_MEDIA, media)
                .putExtra(EXTRA_RECEIVER, receiver);
    }

    /**
     * The id of the channel row for url, added with title when there is none.
     */
    static long findChannel(ContentResolver resolver, String title, String url) {
        // Matches on the link column, which holds the feed URL; with duplicates, the first row
        // wins.
        Cursor cursor = resolver.query(ChannelColumns.CONTENT_URI, new String[]{"_id"}, "link=?", new String[]{url}, null);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("link", url);
        return ContentUris.parseId(resolver.insert(ChannelColumns.CONTENT_URI, values));
    }

    /**
     * The channel's entries newest first: the order the lists and the pagers share, so a tapped
     * position opens the same entry.
     */
    static Cursor queryEntries(ContentResolver resolver, long channelId) {
        // Entries with equal pubdate come back in no set order.
        return resolver.query(EntryColumns.ENTRIES_URI, null, "channel_id=?", new String[]{String.valueOf(channelId)}, "pubdate DESC");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // -1 when the extra is missing.
        long channelId = intent.getLongExtra(EXTRA_CHANNEL_ID, -1);
        int result = RESULT_DONE;
        try {
            fetch(channelId, intent.getStringExtra(EXTRA_URL), intent.getBooleanExtra(EXTRA_MEDIA, false));
        } catch (Exception e) {
            result = RESULT_FAILED;
            handler.post(new ServiceToast(this, getString(R.string.rss_feed_failed)));
        }
        // The receiver hears both outcomes; for an intent without one, no reply is sent.
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        if (receiver != null) {
            receiver.send(result, null);
        }
    }

    private void fetch(long channelId, String url, boolean media) throws Exception {
        // The whole feed is held in memory because it is read twice: once to sniff the root and
        // once to parse.
        byte[] feed = download(url);
        FeedRules rules = isAtom(feed) ? new FeedParserState() : new Rss20Rules(media);
        ArrayList<com.b.a.a.b<FeedEntry>> list = new ArrayList<com.b.a.a.b<FeedEntry>>();
        new FeedItemParser().parseFields(list, rules, true, false, media);
        FeedEntry entry = new FeedEntry(getContentResolver(), channelId, true, false);
        // Relative links of the feed resolve against the feed's own address.
        entry.setField("feed_xmlbase", url);
        new com.b.a.a.d<FeedEntry>(list).a(new ByteArrayInputStream(feed), entry);

        ContentValues values = new ContentValues();
        // Reached only when parsing returns normally, so a failed fetch leaves last_update
        // unchanged.
        values.put("last_update", DateHelper.now());
        getContentResolver().update(ContentUris.withAppendedId(ChannelColumns.CONTENT_URI, channelId), values, null, null);
    }

    private static byte[] download(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream; each pass copies the n bytes just read.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Atom when the root element is feed; otherwise the feed is read as RSS 2.0.
     */
    private static boolean isAtom(byte[] feed) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // A null encoding lets the parser take the encoding from the XML declaration.
        parser.setInput(new ByteArrayInputStream(feed), null);
        int type;
        do {
            type = parser.next();
        } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
        return type == XmlPullParser.START_TAG && parser.getName().equals("feed");
    }
}
