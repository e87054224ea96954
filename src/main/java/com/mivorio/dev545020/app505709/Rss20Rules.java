/*
 * RSS 2.0 rule set: items sit under /rss/channel/item, getPathMap ties FeedEntry field names to
 * element paths, and addExtraRules adds the channel image and, when enabled, image media content.
 */
package com.mivorio.dev545020.app505709;

import com.b.a.a.b;
import com.b.a.a.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Rss20Rules extends FeedRules {
    private boolean includeMediaContent;

    public Rss20Rules(boolean includeMediaContent) {
        this.includeMediaContent = false;
        this.includeMediaContent = includeMediaContent;
    }

    @Override
    public final Map<String, String> getPathMap() {
        // A new map per call; key ITEM holds the item path, the other keys are names
        // FeedEntry.setField accepts.
        Map<String, String> pathMap = new HashMap();
        pathMap.put("title", "/rss/channel/item/title");
        pathMap.put("link", "/rss/channel/item/link");
        pathMap.put("guid", "/rss/channel/item/guid");
        pathMap.put("description", "/rss/channel/item/description");
        pathMap.put("pubdate", "/rss/channel/item/pubDate");
        pathMap.put("encoded", "/rss/channel/item/[http://purl.org/rss/1.0/modules/content/]encoded");
        pathMap.put("ITEM", getItemPath());
        return pathMap;
    }

    @Override
    public final String getItemPath() {
        return "/rss/channel/item";
    }

    @Override
    public final void addExtraRules(ArrayList<b<FeedEntry>> rules) {
        // channel_image is stored on the entry and survives reset between items.
        FeedItemParser.addField(rules, "channel_image", "/rss/channel/image/url");
        // Only the flag given to the constructor controls this rule.
        if (this.includeMediaContent) {
            rules.add(new MediaContentRule(this, c.ATTRIBUTE, "/rss/channel/item/[http://search.yahoo.com/mrss/]content", "url", "type"));
        }
    }
}
