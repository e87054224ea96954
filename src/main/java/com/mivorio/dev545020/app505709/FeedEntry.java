/*
 * Holds one feed item's fields while parsing, filled through setField by field name. Link and
 * media link values are resolved against an item xml:base that is itself placed under the feed
 * base, so 'feed_xmlbase' must be set before 'xmlbase', and 'xmlbase' before 'link' or
 * 'media_link', for each prefix to apply. reset starts the next item while keeping feed-level
 * values. extractImageFromHtml supplies a thumbnail from HTML when none was set.
 */
package com.mivorio.dev545020.app505709;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class FeedEntry {
    String channelImage;
    String content;
    String description;
    String encoded;
    ContentResolver resolver;
    String fetchedDate;
    long fetchId;
    boolean forceFetch;
    String guid;
    boolean hasDate;
    String link;
    String mediaLink;
    private String feedBase;
    String pubDate;
    boolean showFlag;
    String thumbnail;
    String title;
    String updated;
    boolean valid;
    private String xmlBase;

    FeedEntry(ContentResolver resolver, long fetchId, boolean show, boolean forceFetch) {
        this.forceFetch = false;
        this.showFlag = show;
        this.resolver = resolver;
        this.fetchId = fetchId;
        this.forceFetch = forceFetch;
        this.fetchedDate = "";
        this.fetchedDate = DateHelper.now();
        // reset copies fetchedDate into pubDate, so the fetch time has to be set first.
        reset();
        this.feedBase = "";
        this.channelImage = "";
    }

    /**
     * Clears the per-item fields for the next item but leaves feedBase, channelImage, fetchedDate
     * and the constructor flags untouched.
     */
    public final void reset() {
        this.title = "";
        this.guid = "";
        this.link = "";
        this.mediaLink = "";
        this.thumbnail = "";
        this.description = "";
        this.content = "";
        // An item that never gets a pubdate keeps the fetch time, with hasDate left false.
        this.pubDate = this.fetchedDate;
        this.updated = "";
        this.encoded = "";
        this.xmlBase = "";
        this.valid = true;
        this.hasDate = false;
    }

    /**
     * Field names are matched with ==, which works for string literals because Java interns them;
     * an equal string built at runtime matches no branch and is dropped, as is any unknown name.
     */
    public final void setField(String field, String value) {
        if (field == "title") {
            this.title = value;
        } else if (field == "guid") {
            this.guid = value;
        } else if (field == "link") {
            if (value.startsWith("/")) {
                value = value.substring(1);
            }
            if (value != null) {
                if (this.xmlBase.equals("") || value.indexOf("://") != -1) {
                    this.link = value;
                } else {
                    this.link = this.xmlBase + "/" + value;
                }
            }
            // NUL characters and surrounding whitespace are removed from the stored link.
            this.link = this.link.replaceAll("\0", "");
            this.link = this.link.trim();
        } else if (field == "media_link") {
            if (value.startsWith("/")) {
                value = value.substring(1);
            }
            if (value != null) {
                if (this.xmlBase.equals("") || value.indexOf("://") != -1) {
                    this.mediaLink = value;
                } else {
                    this.mediaLink = this.xmlBase + "/" + value;
                }
            }
            // Resolved like link, but only NUL characters are removed, with no trim.
            this.mediaLink = this.mediaLink.replaceAll("\0", "");
        } else if (field == "description") {
            // Repeated values are joined with one space: 'a' then 'b' gives 'a b'; content below
            // works the same way.
            if (!this.description.equals("")) {
                this.description += " ";
            }
            this.description += value;
        } else if (field == "content") {
            if (!this.content.equals("")) {
                this.content += " ";
            }
            this.content += value;
        } else if (field == "pubdate") {
            // Either date field marks the entry dated; the text is normalized by DateHelper.parse.
            this.hasDate = true;
            this.pubDate = DateHelper.parse(value);
        } else if (field == "updated") {
            this.hasDate = true;
            this.updated = DateHelper.parse(value);
        } else if (field == "thumb") {
            this.thumbnail = value;
        } else if (field == "encoded") {
            this.encoded = value;
        } else if (field == "xmlbase") {
            if (value.startsWith("/")) {
                value = value.substring(1);
            }
            if (value.endsWith("/")) {
                value = value.substring(0, value.length() - 1);
            }
            if (this.xmlBase.equals("")) {
                if (this.feedBase.equals("")) {
                    this.xmlBase = value;
                } else {
                    this.xmlBase = this.feedBase + "/" + value;
                }
            } else {
                this.xmlBase += "/" + value;
            }
        } else if (field == "feed_xmlbase") {
            // A last segment containing a dot is dropped: "host/dir/feed.xml" becomes "host/dir",
            // while "host/dir/" only loses its trailing slash and a bare "http://host.com" stays.
            int index = value.lastIndexOf("/");
            if (!(index == -1 || value.startsWith("//", index - 1) || value.indexOf(".", index) == -1)) {
                value = value.substring(0, index);
            }
            // The stored base never ends in a slash, so the joins in the xmlbase branch add
            // exactly one.
            this.feedBase = value.endsWith("/") ? value.substring(0, value.length() - 1) : value;
        } else if (field == "channel_image") {
            this.channelImage = value;
        }
    }

    /**
     * Returns true only if the thumbnail was empty and the first img in the html has a non-empty
     * src, which then becomes the thumbnail; an existing thumbnail is kept and gives false.
     */
    final boolean extractImageFromHtml(String html) {
        if (this.thumbnail == null || this.thumbnail.equals("")) {
            Element img;
            Document doc = Jsoup.parse(html);
            if (doc == null) {
                doc = Jsoup.parseBodyFragment(html);
            }
            if (!(doc == null || ((img = doc.select("img").first()) == null))) {
                // attr yields an empty string for a missing src, so such an img still ends in
                // false.
                this.thumbnail = img.attr("src");
            }
            if (this.thumbnail == null || this.thumbnail.equals("")) {
                return false;
            }
            return true;
        }
        return false;
    }
}
