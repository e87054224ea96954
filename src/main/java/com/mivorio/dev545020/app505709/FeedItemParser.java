package com.mivorio.dev545020.app505709;

import java.util.ArrayList;
import java.util.Map;

public final class FeedItemParser {

    /**
     * s is the entry field name and s1 the document path, matching TextFieldHandler's order.
     */
    public static void addField(ArrayList<com.b.a.a.b<FeedEntry>> arraylist, String s, String s1) {
        arraylist.add(new TextFieldHandler(com.b.a.a.c.CHARACTER, s1, new String[0], s));
    }

    /**
     * Adds one text handler per path in the rules, then the item handler that stores each entry.
     */
    public final void parseFields(ArrayList<com.b.a.a.b<FeedEntry>> arraylist, FeedRules feedrules, boolean flag, boolean flag1, boolean flag2) {
        Map<String, String> map = feedrules.getPathMap();
        String title = map.get("title");
        // Fields without a path in the rules are not read.
        if (title != null)
            addField(arraylist, "title", title);
        title = map.get("guid");
        if (title != null)
            addField(arraylist, "guid", title);
        title = map.get("link");
        if (title != null)
            addField(arraylist, "link", title);
        title = map.get("description");
        if (title != null)
            addField(arraylist, "description", title);
        title = map.get("content");
        if (title != null)
            addField(arraylist, "content", title);
        title = map.get("pubdate");
        if (title != null)
            addField(arraylist, "pubdate", title);
        title = map.get("updated");
        if (title != null)
            addField(arraylist, "updated", title);
        title = map.get("encoded");
        if (title != null)
            addField(arraylist, "encoded", title);
        title = map.get("ITEM");
        if (title != null)
            arraylist.add(new EntryWriter(this, com.b.a.a.c.TAG, title, new String[0]));
        feedrules.addExtraRules(arraylist);
        // Group rules take precedence; thumbnail rules are added only without them, so !flag1 is
        // always true there.
        if (flag1)
            feedrules.addGroupRules(arraylist);
        else if (flag)
            feedrules.addThumbnailRules(arraylist, !flag1, flag2);
    }

}
