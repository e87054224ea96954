/*
 * Base for a feed format's rule set: a subclass supplies the item path and a field-to-path map,
 * and the methods here append rule objects, bound to paths under that item path, into a caller's
 * list. Thumbnail candidates come from media-RSS, enclosure, Atom link and image elements; most of
 * these rules overwrite the same thumb field, so the value kept depends on the order in which the
 * elements are handled.
 */
package com.mivorio.dev545020.app505709;

import com.b.a.a.b;
import com.b.a.a.c;

import java.util.ArrayList;
import java.util.Map;

abstract class FeedRules {
    public abstract String getItemPath();

    public abstract Map<String, String> getPathMap();

    FeedRules() {
    }

    /**
     * includeMediaContent adds a rule that sets media_link and fills an empty thumbnail;
     * itemIsGroup adds a thumbnail rule under the media group path.
     */
    public void addThumbnailRules(ArrayList<b<FeedEntry>> rules, boolean itemIsGroup, boolean includeMediaContent) {
        rules.add(new ThumbnailRule(this, c.ATTRIBUTE, getItemPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url"));
        // Same element with the namespace written without its trailing slash, which XML treats as
        // a different namespace.
        rules.add(new MrssThumbnailRule(this, c.ATTRIBUTE, getItemPath() + "/[http://search.yahoo.com/mrss]thumbnail", "url"));
        rules.add(new ContentThumbnailRule(this, c.ATTRIBUTE, getItemPath() + "/[http://search.yahoo.com/mrss/]content/[http://search.yahoo.com/mrss/]thumbnail", "url"));
        rules.add(new EnclosureRule(this, c.ATTRIBUTE, getItemPath() + "/enclosure", "type", "url", "length"));
        if (includeMediaContent) {
            rules.add(new MediaUrlRule(this, c.ATTRIBUTE, getItemPath() + "/[http://search.yahoo.com/mrss/]content", "url", "type"));
        }
        rules.add(new AtomLinkRule(this, c.ATTRIBUTE, getItemPath() + "/[http://www.w3.org/2005/Atom]link", "type", "rel", "href"));
        // Both the image url child and the image element itself register 'thumb'.
        FeedItemParser.addField(rules, "thumb", getItemPath() + "/image/url");
        FeedItemParser.addField(rules, "thumb", getItemPath() + "/image");
        if (itemIsGroup) {
            rules.add(new GroupThumbnailRule(this, c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url"));
        }
    }

    public void addGroupRules(ArrayList<b<FeedEntry>> rules) {
        rules.add(new GroupThumbnailRule2(this, c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url"));
        rules.add(new MediaGroupRule(this, c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]content", "url", "[http://gdata.youtube.com/schemas/2007]format"));
        FeedItemParser.addField(rules, "updated", getGroupPath() + "/[http://gdata.youtube.com/schemas/2007]uploaded");
        FeedItemParser.addField(rules, "description", getGroupPath() + "/[http://search.yahoo.com/mrss/]description");
    }

    public String getGroupPath() {
        return getItemPath() + "/[http://search.yahoo.com/mrss/]group";
    }

    /**
     * Hook for format-specific rules; empty by default.
     */
    public void addExtraRules(ArrayList<b<FeedEntry>> rules) {
    }
}
