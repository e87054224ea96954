/*
 * Opens the SQLite database rssfeed.db at schema version 4, which has a channel table and an entry
 * table, and prunes old entries each time a helper is constructed. onCreate builds both tables.
 * onUpgrade adds the entry columns missing from versions 1 to 3; for any other case it drops both
 * tables, empties the external image cache folder and recreates them. Because pruning calls
 * getWritableDatabase, creating or upgrading the schema happens at construction time, before the
 * pruning.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;

final class FeedDatabaseHelper extends SQLiteOpenHelper {

    FeedDatabaseHelper(Context context) {
        super(context, "rssfeed.db", null, 4);
        // Pruning runs on every construction and on the calling thread, so constructing a helper
        // performs database work.
        trimOldEntries();
    }

    /**
     * Deletes the files directly inside the app's cache folder on external storage; it does not
     * recurse into subfolders, and a missing folder is skipped.
     */
    private static void clearImageCache() {
        File cache = new File(Environment.getExternalStorageDirectory().toString()
                + "/Android/data/com.mivorio.dev545020.app505709/cache");
        if (cache.isDirectory()) {
            String files[] = cache.list();
            for (int i = 0; i < files.length; i++) {
                new File(cache, files[i]).delete();
            }

        }
    }


    // Keeps the newest 100 entries of every channel that has more than 200, deleting stored files of the rest.
    private void trimOldEntries() {
        Cursor cursor = null;
        Cursor entryCursor = null;
        // Opening the writable database here also runs onCreate or onUpgrade when the file is new
        // or older than version 4.
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        cursor = sqlitedatabase.rawQuery((new StringBuilder("SELECT * FROM ")).append("rssfeed_channel").toString(), null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Column 0 of SELECT * is _id, the first column in the channel table
                    // definition.
                    long id = cursor.getLong(0);
                    // longForQuery closes the statement it compiles.
                    if (DatabaseUtils.longForQuery(sqlitedatabase,
                            (new StringBuilder("SELECT COUNT(*) FROM ")).append("rssfeed_entry").append(" WHERE ").append("channel_id").append("=").append(id).toString(), null
                    ) > 200L) {
                        // LIMIT -1 OFFSET 100 selects every entry after the 100 newest by pubdate,
                        // so 250 entries give 150 rows. pubdate is TEXT, so the ordering is by
                        // string comparison.
                        entryCursor = sqlitedatabase.rawQuery((new StringBuilder("SELECT * FROM ")).append("rssfeed_entry").append(" WHERE ").append("_id").append(" in( SELECT ").append("_id").append(" FROM ").append("rssfeed_entry").append(" WHERE ").append("channel_id").append("=").append(id).append(" ORDER BY ").append("pubdate").append(" DESC LIMIT -1 OFFSET ").append(100).append(")").toString(), null);
                        if (entryCursor.moveToFirst()) {
                            do {
                                // The _data column holds a file path, and any existing file is
                                // removed before its row is deleted.
                                int dataColumn = entryCursor.getColumnIndex("_data");
                                if (dataColumn != -1) {
                                    String imageStr = entryCursor.getString(dataColumn);
                                    File imageToDelete = new File(imageStr);
                                    if (imageToDelete.exists())
                                        imageToDelete.delete();
                                }
                            } while (entryCursor.moveToNext());
                        }
                        entryCursor.close();
                        // The same subquery as the one above now deletes the rows whose files were
                        // just removed.
                        sqlitedatabase.execSQL((new StringBuilder("DELETE FROM ")).append("rssfeed_entry").append(" WHERE ").append("_id").append(" in( SELECT ").append("_id").append(" FROM ").append("rssfeed_entry").append(" WHERE ").append("channel_id").append("=").append(id).append(" ORDER BY ").append("pubdate").append(" DESC LIMIT -1 OFFSET ").append(100).append(")").toString());
                    }
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null)
            cursor.close();
        if (entryCursor != null)
            entryCursor.close();
    }

    @Override
    public final void onCreate(SQLiteDatabase sqlitedatabase) {
        // title and link are UNIQUE, so inserting a second channel with the same title or the same
        // link fails.
        sqlitedatabase.execSQL("CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE,link TEXT UNIQUE,last_update TEXT);");
        // _data is the column trimOldEntries reads to find stored files.
        sqlitedatabase.execSQL("CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,title TEXT,description TEXT,summary TEXT,content TEXT,link TEXT,pubdate TEXT,updated TEXT,author TEXT,thumb TEXT,has_been_read boolean,media_link TEXT,guid TEXT,last_update TEXT,_data TEXT);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion) {
        assert newVersion == 4;
        // Old versions 1 to 4 are upgraded in place; any other old version, or a new version other
        // than 4, drops the tables and loses all stored data.
        if (newVersion == 4 && oldVersion > 0 && oldVersion <= 4) {
            // Each older version falls through to add every column it lacks.
            switch (oldVersion) {
                default:
                    break;

                case 1:
                    // An SQLException, for example from a column that already exists, is ignored
                    // so the later columns are still added.
                    try {
                        sqlitedatabase.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN media_link TEXT");
                    } catch (SQLException sqlexception3) {
                    }
                // An old version of 2 starts here, adding guid and then last_update.
                case 2:
                    try {
                        sqlitedatabase.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN guid TEXT");
                    } catch (SQLException sqlexception2) {
                    }

                case 3:
                    try {
                        sqlitedatabase.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN last_update TEXT");
                    } catch (SQLException sqlexception) {
                    }
                    break;

                // A database already at version 4 needs no change.
                case 4:
                    break;
            }
        } else {
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS rssfeed_channel");
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS rssfeed_entry");
            // The image cache is emptied together with the tables, and the schema is then rebuilt.
            clearImageCache();
            onCreate(sqlitedatabase);
        }
    }


}
