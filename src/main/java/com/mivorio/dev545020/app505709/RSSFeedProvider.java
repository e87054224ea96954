/*
 * Serves the feed's channels and entries from two SQLite tables through content URIs, and opens
 * each entry's thumbnail file. The static matcher maps four URI shapes to a table and to whether
 * the last segment names one row. Query, update and delete then share where and whereArgs to
 * narrow a row URI to that _id. Insert turns an entry into an update when its channel already
 * holds it, and every write notifies its URI so cursors returned by query reload. onCreate must
 * run before any other call, since it makes the helper that all of them use.
 */
package com.mivorio.dev545020.app505709;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The feed store: channels and their entries in FeedDatabaseHelper's database. An entry's
 * thumbnail is a file whose path is the row's _data, opened through the entry's URI.
 */
public final class RSSFeedProvider extends ContentProvider {
    /**
     * CHANNELS and ENTRIES address a whole table; CHANNEL and ENTRY address one row whose _id is
     * the URI's last segment.
     */
    private static final int CHANNELS = 1;
    private static final int CHANNEL = 2;
    private static final int ENTRIES = 3;
    private static final int ENTRY = 4;
    /**
     * A URI that matches no pattern gets NO_MATCH, which table() turns into an
     * IllegalArgumentException before any database work.
     */
    private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Both tables hang off the channel URI's authority, so entry URIs must use that same
        // authority to match.
        String authority = ChannelColumns.CONTENT_URI.getAuthority();
        matcher.addURI(authority, "channels", CHANNELS);
        // The # wildcard matches digits only, so channels/abc is an unknown URI.
        matcher.addURI(authority, "channels/#", CHANNEL);
        matcher.addURI(authority, "entries", ENTRIES);
        matcher.addURI(authority, "entries/#", ENTRY);
    }

    private FeedDatabaseHelper helper;

    @Override
    public final boolean onCreate() {
        helper = new FeedDatabaseHelper(getContext());
        return true;
    }

    private static String table(Uri uri) {
        switch (matcher.match(uri)) {
            case CHANNELS:
            case CHANNEL:
                return "rssfeed_channel";
            case ENTRIES:
            case ENTRY:
                return "rssfeed_entry";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    private static boolean isRow(Uri uri) {
        int match = matcher.match(uri);
        return match == CHANNEL || match == ENTRY;
    }

    private static String where(Uri uri, String selection) {
        // For entries/7 with selection channel_id=? this gives (channel_id=?) AND (_id=?).
        // whereArgs appends 7 last, to line up with the added placeholder. An empty selection
        // leaves just _id=?.
        return isRow(uri) ? DatabaseUtils.concatenateWhere(selection, "_id=?") : selection;
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        return isRow(uri) ? DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()}) : selectionArgs;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(table(uri), projection, where(uri, selection),
                whereArgs(uri, selectionArgs), null, null, sortOrder);
        // Lets the notifyChange calls in insert, update and delete reach this cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * An entry already stored for its channel under the same guid (or, without one, the same
     * link) is updated in place, so a refresh stores no entry twice. A new entry's thumbnail file
     * goes in the app's external cache, where FeedDatabaseHelper clears images.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = table(uri);
        // -1 means no row, both from find and from a failed insert.
        long id = -1;
        if (matcher.match(uri) == ENTRIES) {
            // The writer's has_date flag has no column in rssfeed_entry.
            values.remove("has_date");
            String guid = values.getAsString("guid");
            // An empty guid counts as none, so an entry with guid "" is matched by its link
            // instead.
            String key = guid == null || guid.equals("") ? "link" : "guid";
            id = find(db, values.getAsString("channel_id"), key, values.getAsString(key));
            if (id != -1) {
                // The stored row keeps its _id and _data, so its thumbnail path stays the same
                // across refreshes.
                db.update(table, values, "_id=?", new String[]{String.valueOf(id)});
            } else {
                id = db.insert(table, null, values);
                // Falls back to the internal cache when external storage is unavailable and
                // getExternalCacheDir returns null.
                File dir = getContext().getExternalCacheDir();
                if (dir == null) {
                    dir = getContext().getCacheDir();
                }
                ContentValues data = new ContentValues();
                // The path needs the new id, so it is written by a second update; row 42 gets
                // entry_42.jpg in the cache dir.
                data.put("_data", new File(dir, "entry_" + id + ".jpg").getPath());
                db.update(table, data, "_id=?", new String[]{String.valueOf(id)});
            }
        } else {
            id = db.insert(table, null, values);
        }
        if (id == -1) {
            return null;
        }
        Uri row = ContentUris.withAppendedId(uri, id);
        // Notifies the row URI; cursors watching the table URI hear it too, since the row URI lies
        // beneath it.
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    /**
     * key is spliced into the SQL as a column name, so insert passes only guid or link. An empty
     * or null value finds nothing and runs no query. With several matches, the first row's _id is
     * returned.
     */
    private static long find(SQLiteDatabase db, String channelId, String key, String value) {
        if (value == null || value.equals("")) {
            return -1;
        }
        Cursor cursor = db.query("rssfeed_entry", new String[]{"_id"}, "channel_id=? AND " + key + "=?",
                new String[]{channelId, value}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(table(uri), values, where(uri, selection), whereArgs(uri, selectionArgs));
        // Notifies the URI passed, even when no row changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(table(uri), where(uri, selection), whereArgs(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    /**
     * An entry's thumbnail file, read or written.
     */
    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // openFileHelper reads the _data column of the single row at the URI and opens that path
        // in mode. It throws FileNotFoundException when there is not exactly one row or the path
        // is null.
        return openFileHelper(uri, mode);
    }
}
