/*
 * Builds the list of parse rules that map feed paths to FeedEntry fields. parseFields reads a
 * field-to-path map from FeedRules and adds a text handler for each of title, guid, link,
 * description, content, pubdate, updated and encoded that has a path. It then adds an EntryWriter
 * for the item path and lets FeedRules append its extra rules, followed by either group or
 * thumbnail rules.
 */
package com.mivorio.dev545020.app505709;

import java.util.ArrayList;
import java.util.Map;

public final class FeedItemParser {

    /**
     * Registers a TextFieldHandler that stores the character data found at path in the named
     * FeedEntry field.
     */
    public static void addField(ArrayList<com.b.a.a.b<FeedEntry>> rules, String fieldName, String path) {
        rules.add(new TextFieldHandler(com.b.a.a.c.CHARACTER, path, new String[0], fieldName));
    }

    public final void parseFields(ArrayList<com.b.a.a.b<FeedEntry>> rules, FeedRules feedRules, boolean withThumbnails, boolean useGroupRules, boolean includeMediaContent) {
        Map<String, String> map = feedRules.getPathMap();
        String path = map.get("title");
        if (path != null)
            addField(rules, "title", path);
        path = map.get("guid");
        if (path != null)
            addField(rules, "guid", path);
        path = map.get("link");
        if (path != null)
            addField(rules, "link", path);
        path = map.get("description");
        if (path != null)
            addField(rules, "description", path);
        path = map.get("content");
        if (path != null)
            addField(rules, "content", path);
        path = map.get("pubdate");
        if (path != null)
            addField(rules, "pubdate", path);
        path = map.get("updated");
        if (path != null)
            addField(rules, "updated", path);
        path = map.get("encoded");
        if (path != null)
            addField(rules, "encoded", path);
        // The ITEM path marks the element whose opening and closing drive EntryWriter; without
        // that path these rules add no writer.
        path = map.get("ITEM");
        if (path != null)
            rules.add(new EntryWriter(this, com.b.a.a.c.TAG, path, new String[0]));
        feedRules.addExtraRules(rules);
        // Group rules take precedence; thumbnail rules are added only without them, so
        // !useGroupRules is always true there.
        if (useGroupRules)
            feedRules.addGroupRules(rules);
        else if (withThumbnails)
            feedRules.addThumbnailRules(rules, !useGroupRules, includeMediaContent);
    }

}
