/*
 * Header view for pull-to-refresh that inflates its layout into itself and switches between three
 * states. Pull shows the label and arrow, release flips the arrow with a 150 ms rotation, and
 * refreshing hides the arrow and shows a progress bar. resetToPullState flips the arrow back. The
 * label setters take effect on the next state call.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader
        extends FrameLayout {

    private final TextView labelView;
    private final ImageView arrowView;
    private final ProgressBar progressView;
    private final Animation flipUpAnimation;
    private final Animation flipDownAnimation;

    private String releaseLabel;
    private String pullLabel;
    private String refreshingLabel;

    public PullToRefreshHeader(final Context context, final int orientation,
                               final String releaseLabel, final String pullLabel, final String refreshingLabel) {
        super(context);

        // Inflating with this view as root attaches the layout and returns this view, so the
        // lookups below search the inflated children.
        final ViewGroup header =
                (ViewGroup)LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);

        labelView = (TextView)header.findViewById(R.id.pull_to_refresh_text);
        arrowView = (ImageView)header.findViewById(R.id.pull_to_refresh_image);
        progressView = (ProgressBar)header.findViewById(R.id.pull_to_refresh_progress);

        final LinearInterpolator flipInterpolator = new LinearInterpolator();
        // Both rotations pivot on the arrow's center. Fill-after holds the arrow at its end angle,
        // so the up flip leaves it turned until the down flip rotates it from -180 back to 0.
        flipUpAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(flipInterpolator);
        flipUpAnimation.setDuration(150);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(flipInterpolator);
        flipDownAnimation.setDuration(150);
        flipDownAnimation.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        // Orientation 2 uses the up arrow; every other value uses the down arrow.
        switch(orientation) {
            case 2:
                arrowView.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
    }

    public final void setTextColor(int color) {
        labelView.setTextColor(color);
    }

    /**
     * Unlike resetToPullState, this neither clears nor animates the arrow, so a flipped arrow
     * stays flipped; it does restore the arrow visibility that the refreshing state hid.
     */
    public final void showPullState() {
        labelView.setText(pullLabel);
        arrowView.setVisibility(VISIBLE);
        progressView.setVisibility(GONE);
    }

    public final void showReleaseState() {
        labelView.setText(releaseLabel);
        arrowView.clearAnimation();
        arrowView.startAnimation(flipUpAnimation);
    }

    public final void showRefreshingState() {
        labelView.setText(refreshingLabel);
        arrowView.clearAnimation();
        // INVISIBLE rather than GONE keeps the arrow's space in the layout.
        arrowView.setVisibility(INVISIBLE);
        progressView.setVisibility(VISIBLE);
    }

    public final void resetToPullState() {
        labelView.setText(pullLabel);
        arrowView.clearAnimation();
        arrowView.startAnimation(flipDownAnimation);
    }

    /**
     * The label setters only store the text; the shown label changes on the next state call.
     */
    public final void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public final void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public final void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }
}
