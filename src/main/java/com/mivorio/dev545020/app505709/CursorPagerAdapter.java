/*
 * Makes each cursor row a pager page. getItem moves the one shared cursor to the page's position
 * and passes it to createFragment. A null cursor gives no pages.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * One page per cursor row; subclasses make each row's fragment.
 */
public abstract class CursorPagerAdapter extends FragmentStatePagerAdapter {
    protected final Cursor cursor;

    public CursorPagerAdapter(Context context, FragmentManager fragmentManager, Cursor cursor) {
        super(fragmentManager);
        this.cursor = cursor;
    }

    public abstract Fragment createFragment(Cursor cursor);

    @Override
    public final int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public final Fragment getItem(int position) {
        // Every page moves the same cursor, so createFragment should copy out the row's columns
        // rather than keep the cursor.
        cursor.moveToPosition(position);
        return createFragment(cursor);
    }
}
