/*
 * Turns each parsed feed item into a row of the entries table. The handler fires when an item
 * element opens and when it closes. The opening call resets the shared FeedEntry context. The
 * closing call fills gaps in its fields, builds ContentValues, may download and downsample a
 * thumbnail, inserts the row through the entry's ContentResolver, and then writes the bitmap as
 * JPEG to the new row's stream. Field handlers registered next to it fill the FeedEntry between
 * those two calls.
 */
package com.mivorio.dev545020.app505709;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

final class EntryWriter extends com.b.a.a.a {

    final FeedItemParser parser;

    EntryWriter(FeedItemParser parser, com.b.a.a.c type, String path, String... attributes) {
        super(type, path, attributes);
        this.parser = parser;
    }

    /**
     * Called with startElement true when the item opens and false when it closes; only the closing
     * call writes anything, and only for an entry marked valid.
     */
    @Override
    public final void a(boolean startElement, Object context) {
        FeedEntry feedEntry = (FeedEntry) context;
        if (startElement) {
            feedEntry.reset();
            return;
        }
        if (!feedEntry.valid) {
            return;
        }
        ContentValues contentvalues = new ContentValues();
        String content, description;
        Bitmap bitmap;
        String largerImage;
        // Encoded content stands in for an empty description and, in the next step, for empty
        // content, so the summary has text to work from.
        if (feedEntry.description == null || feedEntry.description.equals("")) {
            if (feedEntry.encoded != null && !feedEntry.encoded.equals(""))
                feedEntry.description = feedEntry.encoded;
        }
        if (feedEntry.content == null || feedEntry.content.equals("")) {
            if (feedEntry.encoded != null && !feedEntry.encoded.equals(""))
                feedEntry.content = feedEntry.encoded;
        }
        // When pubDate equals the fetch time, the updated value becomes the date if it is present,
        // and hasDate is true; with no updated value hasDate is false.
        if (feedEntry.pubDate.equals(feedEntry.fetchedDate)) {
            if (feedEntry.updated == null || feedEntry.updated.equals("")) {
                feedEntry.hasDate = false;
            } else {
                feedEntry.pubDate = feedEntry.updated;
                feedEntry.hasDate = true;
            }
        } else {
            feedEntry.hasDate = true;
        }
        // With showFlag set, the thumbnail is chosen in this order: the existing thumbnail, then
        // mediaLink, then whatever extractImageFromHtml finds in description, content or encoded,
        // stopping at the first that returns true; the channel image is used only when all three
        // return false.
        if (feedEntry.showFlag && (feedEntry.thumbnail == null || feedEntry.thumbnail.equals("")))
            feedEntry.thumbnail = feedEntry.mediaLink;
        if (feedEntry.showFlag && (feedEntry.thumbnail == null || feedEntry.thumbnail.equals("")) && !feedEntry.extractImageFromHtml(feedEntry.description) && !feedEntry.extractImageFromHtml(feedEntry.content) && !feedEntry.extractImageFromHtml(feedEntry.encoded))
            feedEntry.thumbnail = feedEntry.channelImage;
        // With forceFetch set, a thumbnail URL containing /192x/ yields a mediaLink with /736x/
        // instead, so a/192x/b.jpg becomes a/736x/b.jpg, and a non-empty title gets a trailing
        // ellipsis.
        if (feedEntry.forceFetch && feedEntry.thumbnail != null && feedEntry.thumbnail.contains("/192x/")) {
            largerImage = feedEntry.thumbnail.replace("/192x/", "/736x/");
            if (largerImage != null && !largerImage.equals("")) {
                feedEntry.mediaLink = largerImage;
                if (feedEntry.title != null && !feedEntry.title.equals(""))
                    feedEntry.title = feedEntry.title + "...";
            }
        }
        contentvalues.put("title", feedEntry.title);
        contentvalues.put("guid", feedEntry.guid);
        contentvalues.put("link", feedEntry.link);
        contentvalues.put("media_link", feedEntry.mediaLink);
        contentvalues.put("description", feedEntry.description);
        contentvalues.put("content", feedEntry.content);
        // The entry's fetchId is stored as its channel_id.
        contentvalues.put("channel_id", Long.valueOf(feedEntry.fetchId));
        contentvalues.put("pubdate", feedEntry.pubDate);
        contentvalues.put("updated", feedEntry.updated);
        contentvalues.put("thumb", feedEntry.thumbnail);
        description = feedEntry.description;
        content = feedEntry.content;
        // The summary falls back to content when description is empty, and to an empty string when
        // both are null, so Jsoup always receives a string.
        if (description == null || description.equals("")) {
            description = content;
        }
        if (description == null) {
            description = "";
        }
        // Summary is the plain text of the description, cut to 300 characters.
        Document d = Jsoup.parse(description);
        if (d == null)
            d = Jsoup.parseBodyFragment(description);
        if (d != null)
            description = d.body().text();
        if (description.length() > 300)
            description = description.substring(0, 300);
        contentvalues.put("summary", description);
        contentvalues.put("has_date", Boolean.valueOf(feedEntry.hasDate));
        contentvalues.put("last_update", feedEntry.fetchedDate);
        // Without showFlag or a thumbnail URL no image is fetched, and thumb keeps the value put
        // above.
        if (!feedEntry.showFlag || feedEntry.thumbnail == null || feedEntry.thumbnail.equals("")) {
            bitmap = null;
        } else {
            bitmap = null;
            InputStream bitmapIs = null;
            BufferedInputStream bis = null;

            try {
                // First pass reads only the bounds to pick a sample size near 100 pixels.
                bitmapIs = (InputStream) (new URL(feedEntry.thumbnail)).getContent();
                bis = new BufferedInputStream(bitmapIs, 4096);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                ReliableSkipStream sis = new ReliableSkipStream(bis);
                BitmapFactory.decodeStream(sis, null, options);
                // A width or height of -1 means the bounds could not be read; options then becomes
                // null, and the second pass decodes at full size.
                if (options.outWidth != -1 && options.outHeight != -1) {
                    int i = options.outHeight;
                    boolean scaleByHeight = true;
                    // The side closer to 100 pixels is used for scaling, and a tie keeps height.
                    if (Math.abs(i - 100) < Math.abs(options.outWidth - 100))
                        scaleByHeight = false;
                    // Images of 40000 pixels or fewer (for example 200 by 200) decode at full
                    // size. Above that, the sample size is the largest power of two not above the
                    // chosen side divided by 100, using integer division: a 1000-pixel side gives
                    // 10, so the sample size is 8. A chosen side under 100 gives 0, which
                    // BitmapFactory treats as 1.
                    if (options.outHeight * options.outWidth > 40000) {
                        double scaleBase;
                        if (scaleByHeight)
                            scaleBase = options.outHeight / 100;
                        else
                            scaleBase = options.outWidth / 100;
                        options.inSampleSize = (int) Math.pow(2D, Math.floor(Math.log(scaleBase) / Math.log(2D)));
                    }
                    options.inJustDecodeBounds = false;
                } else {
                    options = null;
                }
                // The bounds pass has consumed the stream, so it is closed and the URL is opened
                // again to read the pixels.
                bis.close();
                if (bitmapIs != null)
                    bitmapIs.close();
                bitmapIs = (InputStream) (new URL(feedEntry.thumbnail)).getContent();
                bis = new BufferedInputStream(bitmapIs, 4096);
                bitmap = BitmapFactory.decodeStream(new ReliableSkipStream(bis), null, options);
                // A decode that returns null clears the thumb column to an empty string.
                if (bitmap == null) {
                    contentvalues.put("thumb", "");
                }
                bis.close();
                if (bitmapIs != null)
                    bitmapIs.close();
            } catch (Exception e) {
                // Any failure in either pass, such as a malformed URL or a network error, also
                // empties thumb; bitmap keeps whatever was decoded before the failure, which may
                // be null.
                contentvalues.put("thumb", "");
                try {
                    if (bitmapIs != null)
                        bitmapIs.close();
                } catch (Exception e1) {
                }
            }
        }

        // The row is inserted first because the image is written to the stream of the new row's
        // URI; a null bitmap skips that step.
        Uri entryUri = feedEntry.resolver.insert(EntryColumns.ENTRIES_URI, contentvalues);
        if (bitmap != null) {
            try {
                OutputStream output = feedEntry.resolver.openOutputStream(entryUri, "w");
                // The image is written as JPEG at quality 50, and write errors are swallowed while
                // the inserted row stays.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, output);
                output.flush();
                output.close();
            } catch (Exception e0) {
            }
        }

    }

}
