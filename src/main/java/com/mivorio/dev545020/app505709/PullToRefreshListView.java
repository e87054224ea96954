/*
 * Supplies the list as the refreshable view and treats it as at its top when it is empty or when
 * its first row starts at or below the top edge.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that is refreshed by pulling it down from its top.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The list is a ListViewProxy, which PullToRefreshBase.setEmptyView casts to ViewCallback.
        ListView listView = new ListViewProxy(this, context, attrs);
        // The attributes carry this view's id, which the list must not share.
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected final boolean isReadyForPull() {
        View first = refreshableView.getChildAt(0);
        // An empty list can always be pulled; otherwise row 0 must be the first visible row and
        // must not be scrolled up.
        return refreshableView.getCount() == 0
                || (refreshableView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0));
    }
}
