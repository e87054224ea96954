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
        // Trims on every construction, and opens the database for writing to do so.
        trimOldEntries();
    }

    /**
     * Deletes the files directly inside the app's external cache directory; nothing happens if it
     * is missing.
     */
    private static void clearImageCache() {
        File cache = new File((new StringBuilder(
                String.valueOf(Environment.getExternalStorageDirectory().toString())))
                .append("/Android/data/com.mivorio.dev545020.app505709/cache")
                .toString());
        if (cache.isDirectory()) {
            String as[] = cache.list();
            for (int i = 0; i < as.length; i++) {
                new File(cache, as[i]).delete();
            }

        }
    }


    // Keeps the newest 100 entries of every channel that has more than 200, deleting stored files of the rest.
    private void trimOldEntries() {
        Cursor cursor = null;
        Cursor cursor1 = null;
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        // Column 0 is read as the channel id, so _id must stay the first column of
        // rssfeed_channel.
        cursor = sqlitedatabase.rawQuery((new StringBuilder("SELECT * FROM ")).append("rssfeed_channel").toString(), null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    long id = cursor.getLong(0);
                    // longForQuery closes the statement it compiles.
                    if (DatabaseUtils.longForQuery(sqlitedatabase,
                            (new StringBuilder("SELECT COUNT(*) FROM ")).append("rssfeed_entry").append(" WHERE ").append("channel_id").append("=").append(id).toString(), null
                    ) > 200L) {
                        String s = "_data";
                        // LIMIT -1 with OFFSET 100 selects every row after the 100 newest; pubdate
                        // is ordered as text.
                        cursor1 = sqlitedatabase.rawQuery((new StringBuilder("SELECT * FROM ")).append("rssfeed_entry").append(" WHERE ").append("_id").append(" in( SELECT ").append("_id").append(" FROM ").append("rssfeed_entry").append(" WHERE ").append("channel_id").append("=").append(id).append(" ORDER BY ").append("pubdate").append(" DESC LIMIT -1 OFFSET ").append(100).append(")").toString(), null);
                        // Stored files are removed before the rows, since their paths in _data are
                        // gone after the delete.
                        if (cursor1.moveToFirst()) {
                            do {
                                int imageFile = cursor1.getColumnIndex(s);
                                if (imageFile != -1) {
                                    String imageStr = cursor1.getString(imageFile);
                                    File imageToDelete = new File(imageStr);
                                    if (imageToDelete.exists())
                                        imageToDelete.delete();
                                }
                            } while (cursor1.moveToNext());
                        }
                        cursor1.close();
                        // Must use the same subquery as the file pass so the deleted rows match
                        // the deleted files.
                        sqlitedatabase.execSQL((new StringBuilder("DELETE FROM ")).append("rssfeed_entry").append(" WHERE ").append("_id").append(" in( SELECT ").append("_id").append(" FROM ").append("rssfeed_entry").append(" WHERE ").append("channel_id").append("=").append(id).append(" ORDER BY ").append("pubdate").append(" DESC LIMIT -1 OFFSET ").append(100).append(")").toString());
                    }
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null)
            cursor.close();
        if (cursor1 != null)
            cursor1.close();
    }

    @Override
    public final void onCreate(SQLiteDatabase sqlitedatabase) {
        sqlitedatabase.execSQL("CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE,link TEXT UNIQUE,last_update TEXT);");
        // Entry rows refer to channels only through channel_id; no foreign key is declared.
        sqlitedatabase.execSQL("CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,title TEXT,description TEXT,summary TEXT,content TEXT,link TEXT,pubdate TEXT,updated TEXT,author TEXT,thumb TEXT,has_been_read boolean,media_link TEXT,guid TEXT,last_update TEXT,_data TEXT);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int version1, int version2) {
        assert version2 == 4;
        // Only versions 1 to 4 are migrated in place; any other old version drops all data and
        // images.
        if (version2 == 4 && version1 > 0 && version1 <= 4) {
            // Each older version falls through to add every column it lacks.
            switch (version1) {
                default:
                    break;

                case 1:
                    // A failed ALTER, such as an existing column, is ignored so the remaining
                    // columns are still added.
                    try {
                        sqlitedatabase.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN media_link TEXT");
                    } catch (SQLException sqlexception3) {
                    }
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

                case 4:
                    break;
            }
        } else {
            // Entries and cached images are removed together so no file outlives its row.
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS rssfeed_channel");
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS rssfeed_entry");
            clearImageCache();
            onCreate(sqlitedatabase);
        }
    }


}
