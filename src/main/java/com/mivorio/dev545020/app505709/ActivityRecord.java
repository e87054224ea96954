/*
 * Pairs a resolved activity with a weight that DefaultSorter recomputes on each sort, and orders
 * records so a sort puts the largest weight first.
 */
package com.mivorio.dev545020.app505709;

import android.content.pm.ResolveInfo;

/**
 * An activity that can handle the model's intent, with its weight from the history. Records sort
 * heaviest first.
 */
final class ActivityRecord implements Comparable<ActivityRecord> {
    final ChooserModel model;
    final ResolveInfo resolveInfo;
    float weight;

    ActivityRecord(ChooserModel model, ResolveInfo resolveInfo) {
        this.model = model;
        this.resolveInfo = resolveInfo;
    }

    @Override
    public final int compareTo(ActivityRecord another) {
        // The arguments are reversed to sort in descending order: weights 1 and 3 sort as 3 then
        // 1.
        return Float.compare(another.weight, weight);
    }
}
