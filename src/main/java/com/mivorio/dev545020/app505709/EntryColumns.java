/*
 * Holds the two content URIs of the RSS feed provider for entries: the entries path that
 * EntryWriter inserts rows into, and a separate entrieslist path.
 */
package com.mivorio.dev545020.app505709;

import android.net.Uri;
import android.provider.BaseColumns;

public final class EntryColumns implements BaseColumns {

    // URI
    public static final Uri ENTRIES_URI = Uri.parse("content://com.mivorio.dev545020.app505709.provider.RSSFeed/entries");
    public static final Uri ENTRIES_LIST_URI = Uri.parse("content://com.mivorio.dev545020.app505709.provider.RSSFeed/entrieslist");

}
