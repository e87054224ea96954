/*
 * Lays out a header and a frame that holds the refreshable view, then uses negative top padding to
 * hide the header above the view. Touches move through three states. A pull from the top moves the
 * header by half the finger's travel. Passing the header's height switches to release; lifting the
 * finger then fixes the header in view and calls the listener. onRefreshComplete scrolls the
 * header back out.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A scrolling view with a header above its top edge. Pulled down from its top, the header
 * follows the finger; let go once the whole header shows, it stays while the refresh listener
 * refreshes, until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * Moving less than the header's height.
     */
    private static final int PULL_TO_REFRESH = 0;
    /**
     * Pulled past the header's height, so letting go starts a refresh.
     */
    private static final int RELEASE_TO_REFRESH = 1;
    /**
     * Refresh running; every touch is ignored until onRefreshComplete.
     */
    private static final int REFRESHING = 2;

    final T refreshableView;
    private final FrameLayout refreshableViewHolder;
    private final PullToRefreshHeader header;
    private final Handler handler = new Handler();
    /**
     * The smallest movement treated as a drag, so taps and small jitters still reach the view.
     */
    private final int touchSlop;
    private int state = PULL_TO_REFRESH;
    private float initialY;
    private boolean dragging = false;
    private ChangeListener onRefreshListener;
    /**
     * The running header animation, stopped before a new one starts.
     */
    private HeaderScrollRunnable scrollRunnable;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label), context.getString(R.string.pull_to_refresh_refreshing_label));
        header.showPullState();
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableViewHolder = new FrameLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        refreshableViewHolder.addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(refreshableViewHolder, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        // The header sits above the top edge until it is pulled into view.
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The padding equals minus the measured header height, so at scroll 0 the header is just
        // out of sight.
        setPadding(0, -header.getMeasuredHeight(), 0, 0);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the view shows its top, so a downward pull moves the header.
     */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(ChangeListener listener) {
        onRefreshListener = listener;
    }

    /**
     * Puts emptyView over the view, shown while the view has nothing; it can be pulled too.
     */
    public void setEmptyView(View emptyView) {
        ViewParent parent = emptyView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(emptyView);
        }
        // The empty view sits in the same frame as the view, so it covers the view and pulls in
        // the same way.
        refreshableViewHolder.addView(emptyView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ((ViewCallback) refreshableView).onView(emptyView);
    }

    /**
     * Hides the header again once the refresh is done.
     */
    public final void onRefreshComplete() {
        state = PULL_TO_REFRESH;
        header.showPullState();
        smoothScrollTo(0);
    }

    final void setHeaderScroll(int y) {
        // A negative scroll brings the header down into view; 0 hides it.
        scrollTo(0, y);
    }

    private void smoothScrollTo(int y) {
        if (scrollRunnable != null) {
            // Stopping the old animation keeps two animations from fighting over the scroll
            // position.
            scrollRunnable.stop();
        }
        if (getScrollY() != y) {
            scrollRunnable = new HeaderScrollRunnable(this, handler, getScrollY(), y);
            handler.post(scrollRunnable);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (state == REFRESHING) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initialY = event.getY();
            dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && isReadyForPull() && event.getY() - initialY > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (state == REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                // A down event is claimed only when a pull could follow.
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isReadyForPull() && event.getY() - initialY > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    pull(event.getY());
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (state == RELEASE_TO_REFRESH) {
                    state = REFRESHING;
                    header.showRefreshingState();
                    // Scrolling to minus the header's height keeps the whole header visible while
                    // refreshing.
                    smoothScrollTo(-header.getHeight());
                    if (onRefreshListener != null) {
                        onRefreshListener.onChanged();
                    }
                } else {
                    // A release short of the threshold slides the header back out.
                    smoothScrollTo(0);
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The header moves half as far as the finger.
     */
    private void pull(float y) {
        // Only downward travel counts. For example, with initialY = 100 and y = 300, the result is
        // round(−200 / 2) = −100. An upward move gives 0.
        int scroll = Math.round(Math.min(initialY - y, 0) / 2.0f);
        setHeaderScroll(scroll);
        // For example, with a header 80 tall, a scroll of −100 gives 100 ≥ 80, so the state
        // switches to release; dropping back below 80 returns it to pull.
        if (state == PULL_TO_REFRESH && -scroll >= header.getHeight()) {
            state = RELEASE_TO_REFRESH;
            header.showReleaseState();
        } else if (state == RELEASE_TO_REFRESH && -scroll < header.getHeight()) {
            state = PULL_TO_REFRESH;
            header.resetToPullState();
        }
    }
}
