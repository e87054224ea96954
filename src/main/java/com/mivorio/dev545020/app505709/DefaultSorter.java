/*
 * Weights each candidate activity by its past choices and sorts the heaviest first. sort clears
 * every weight, indexes the records by package and class name, and adds each history record's
 * weight to its activity. Choices A 1.0, B 0.5, A 1.0 give A 2.0 and B 0.5, so A comes first.
 */
package com.mivorio.dev545020.app505709;

import android.content.ComponentName;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gives each activity the sum of its history records' weights and sorts the heaviest first;
 * activities of equal weight keep their order.
 */
final class DefaultSorter implements ActivitySorter {
    final ChooserModel model;

    DefaultSorter(ChooserModel model) {
        this.model = model;
    }

    @Override
    public final void sort(List<ActivityRecord> activities, List<HistoricalRecord> history) {
        Map<ComponentName, ActivityRecord> byName = new HashMap<ComponentName, ActivityRecord>();
        for (ActivityRecord record : activities) {
            // Weights are reset first, so each sort starts from zero instead of adding to the
            // previous totals.
            record.weight = 0.0f;
            byName.put(new ComponentName(record.resolveInfo.activityInfo.packageName, record.resolveInfo.activityInfo.name), record);
        }
        for (HistoricalRecord choice : history) {
            // A choice of an activity that is not among the candidates finds no record and is
            // skipped.
            ActivityRecord record = byName.get(choice.activity);
            if (record != null) {
                record.weight += choice.weight;
            }
        }
        Collections.sort(activities);
    }
}
