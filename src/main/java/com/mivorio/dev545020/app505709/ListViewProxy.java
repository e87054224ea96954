/*
 * ListView subclass whose public setEmptyView is forwarded to the owning pull-to-refresh list
 * instead of being applied here. onView is the path that sets an empty view on this list, through
 * the superclass method.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class ListViewProxy
        extends ListView
        implements ViewCallback {

    final PullToRefreshListView owner;

    public ListViewProxy(PullToRefreshListView src, Context context, AttributeSet attrs) {
        super(context, attrs);
        owner = src;
    }

    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // Exposes the superclass's protected method as public.
        return super.getContextMenuInfo();
    }

    @Override
    public final void setEmptyView(View emptyView) {
        owner.setEmptyView(emptyView);
    }

    @Override
    public final void onView(View view) {
        super.setEmptyView(view);
    }
}
