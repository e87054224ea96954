/*
 * Builds one content fragment per cursor row for a pager. Each fragment gets the row's title, link
 * and entry content, a relative time derived from pubdate, and the owning activity's content
 * options.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class ContentPagerAdapter
        extends CursorPagerAdapter {

    final RSSClassicContentActivity activity;

    public ContentPagerAdapter(RSSClassicContentActivity src, Context context, FragmentManager fragmentManager, Cursor cursor) {
        super(context, fragmentManager, cursor);
        activity = src;
    }

    @Override
    public final Fragment createFragment(Cursor cursor) {
        String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        String content = RSSClassicContentActivity.getEntryContent(cursor);

        // The time stays an empty string when pubdate is null, empty or cannot be parsed, so the
        // fragment never receives null for it.
        String time = "";
        final String pubdate = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
        if (pubdate != null && !pubdate.equals("")) {
            final Date entryDate = DateHelper.parseDate(pubdate);
            final Date currentDate = new Date();

            time = (entryDate != null) ? DateHelper.formatRelativeTime(entryDate, currentDate) : "";
        }
        return RSSContentFragment.newInstance(title, link, content, time, this.activity.contentOptions);
    }
}
