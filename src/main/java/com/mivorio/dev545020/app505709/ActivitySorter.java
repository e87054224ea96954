/*
 * Contract for reordering the candidate activities in place, using a list of past choices.
 */
package com.mivorio.dev545020.app505709;

import java.util.List;

/**
 * Orders the activities by the history of choices.
 */
interface ActivitySorter {
    void sort(List<ActivityRecord> activities, List<HistoricalRecord> history);
}
