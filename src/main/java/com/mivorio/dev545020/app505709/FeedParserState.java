/*
 * Gives the feed parser the Atom paths it matches. getItemPath names an entry element, getPathMap
 * maps each stored field to an Atom child of an entry, and addExtraRules adds attribute rules for
 * the feed's and the entry's xml:base and for entry links. Each path step writes the namespace in
 * brackets before the local name.
 */
package com.mivorio.dev545020.app505709;

import com.b.a.a.b;
import com.b.a.a.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Rules of an Atom feed: entry fields, the feed's and each entry's xml:base, and entry links.
 */
final class FeedParserState extends FeedRules {
    private static final String ATOM = "[http://www.w3.org/2005/Atom]";
    private static final String XML_BASE = "[http://www.w3.org/XML/1998/namespace]base";

    @Override
    public final String getItemPath() {
        return "/" + ATOM + "feed/" + ATOM + "entry";
    }

    @Override
    public final Map<String, String> getPathMap() {
        Map<String, String> pathMap = new HashMap<String, String>();
        String entry = getItemPath() + "/" + ATOM;
        pathMap.put("title", entry + "title");
        pathMap.put("guid", entry + "id");
        pathMap.put("description", entry + "summary");
        pathMap.put("content", entry + "content");
        pathMap.put("pubdate", entry + "published");
        pathMap.put("updated", entry + "updated");
        // The ITEM key maps to the entry element itself, unlike the field keys, which map to its
        // children.
        pathMap.put("ITEM", getItemPath());
        return pathMap;
    }

    /**
     * The entry writer's start resets the entry before these rules run on the same element, so an
     * entry's xml:base survives into its fields.
     */
    @Override
    public final void addExtraRules(ArrayList<b<FeedEntry>> rules) {
        rules.add(new FeedBaseRule(this, c.ATTRIBUTE, "/" + ATOM + "feed", XML_BASE));
        rules.add(new AttributeHandler(this, c.ATTRIBUTE, getItemPath(), XML_BASE));
        // One rule reads the rel, type and href attributes of each entry link.
        rules.add(new LinkRule(this, c.ATTRIBUTE, getItemPath() + "/" + ATOM + "link", "rel", "type", "href"));
    }
}
