/*
 * Adds a freshly inflated layout to a parent view and returns it.
 */
package com.mivorio.dev545020.app505709;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {
    /**
     * Inflates layoutResId into parent and returns the new view; null for layout 0 or a parent
     * that holds no children.
     */
    public static View findView(View parent, int layoutResId) {
        if (layoutResId == 0 || !(parent instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) parent;
        // Inflated with attachToRoot false, so the new view itself is returned with layout params
        // from group; it is then added as the last child.
        View view = LayoutInflater.from(group.getContext()).inflate(layoutResId, group, false);
        group.addView(view);
        return view;
    }
}
