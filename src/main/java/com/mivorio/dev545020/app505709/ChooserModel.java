package com.mivorio.dev545020.app505709;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DataSetObservable;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * This class represents a data model for choosing a component for handing a
 * {@link android.content.Intent}. It is responsible for querying the system
 * for activities that can handle the given intent and order found activities
 * based on historical data of previous choices. Each instance is bound to
 * the name of its history file.
 * <p>
 * The model is responsible for notifying registered {@link android.database.DataSetObserver}s for
 * changes in the data caused by setting a new {@link android.content.Intent} or
 * adding a historical record. A {@link OnChooseActivityListener}, if set, may
 * cancel the choice of an activity.
 * </p>
 */
class ChooserModel extends DataSetObservable {

    /**
     * Used only as a log tag name; it has no effect on behaviour.
     */
    static final String TAG = ChooserModel.class.getSimpleName();

    // Gate for access to our static list of instances
    private static final Object LOCK = new Object();

    // A map of string history file names and the ChooserModel instances
    // based upon them.
    private static final Map<String, ChooserModel> instances =
            new HashMap<String, ChooserModel>();

    // Executor to handle reading and saving the historical data
    // asynchronously with respect to the calling thread.
    private static final Executor executor = Executors.newSingleThreadExecutor();

    // Lock guarding the activities and the historical data.
    final Object dataLock = new Object();

    // The context we are in.
    final Context appContext;

    // The intent to resolve activities to.
    private Intent lastIntent;

    // The listener for choose activity events.
    private OnChooseActivityListener listener;

    // List of the activities to choose from.
    private final List<ActivityRecord> activities =
            new ArrayList<ActivityRecord>();

    // List of the historical operation for the ordering.
    final List<HistoricalRecord> historyRecords =
            new ArrayList<HistoricalRecord>();

    // Activity sorting algorithm implementation.
    private ActivitySorter sorter = new DefaultSorter(this);

    // File we use to read/write the historical data.
    final String fileName;

    // Maximal history size.
    private int historySize = 50;

    // Flag whether the history file may be read.
    private boolean historyReadPending = true;

    // Flag whether reading the history has been started.
    private boolean historyLoaded = false;

    // Flag whether the history has been modified
    boolean needsPersist = true;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the first
     * getInstance call must run on a thread with a Looper.
     */
    final Handler handler = new Handler();

    /**
     * Returns the ChooserModel instance for the given file name, creating it if needed.
     *
     * @param context
     * @param chooserModelFileName
     * @return an app chooser model instance bound to the provided filename.
     */
    public static ChooserModel getInstance(Context context, String chooserModelFileName) {
        // Instances are cached per file name under LOCK. A later call with the same name returns
        // the same object and ignores its context argument.
        synchronized (LOCK) {
            ChooserModel instance = instances.get(chooserModelFileName);
            if (instance == null) {
                instance = new ChooserModel(context, chooserModelFileName);
                instances.put(chooserModelFileName, instance);
            }
            // A read is queued only when both historyReadPending and needsPersist are set.
            // Clearing historyReadPending stops repeated calls from queueing it again, and setting
            // historyLoaded lets addHistoricalRecord proceed.
            synchronized (instance.dataLock) {
                if (instance.historyReadPending) {
                    if (instance.needsPersist) {
                        instance.historyReadPending = false;
                        instance.historyLoaded = true;
                        // A null or empty file name still marks the history loaded but queues no
                        // read, so the history lives in memory only.
                        if (!TextUtils.isEmpty(instance.fileName)) {
                            executor.execute(new ReadHistoryTask(instance));
                        }
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Constructor for an instance
     *
     * @param context application context
     * @param fileName name of history file, will be appended with '.xml' if needed.
     */
    private ChooserModel(Context context, String fileName) {

        // The model stays in the static map, so it keeps the application context rather than the
        // caller's context.
        appContext = context.getApplicationContext();

        // For example "history" becomes "history.xml" and "history.xml" is kept as is. Null or
        // empty names are stored unchanged.
        if (!TextUtils.isEmpty(fileName)
                && !fileName.endsWith(".xml")) {
            this.fileName = fileName + ".xml";
        } else {
            this.fileName = fileName;
        }
    }

    /**
     * Sets the intent to get activities for.
     *
     * @param intent The intent.
     */
    public final void setIntent(Intent intent) {
        synchronized (dataLock) {
            // This is a reference comparison. Passing the same Intent object again does nothing
            // and notifies no observer, even if its extras changed.
            if (lastIntent == intent) {
                return;
            }
            lastIntent = intent;
            // The list is rebuilt on every new intent. sortActivities notifies only when the list
            // is non-empty, so the null branch notifies directly.
            activities.clear();
            if (lastIntent != null) {
                List<ResolveInfo> resolveInfos =
                        appContext.getPackageManager().queryIntentActivities(lastIntent, 0);
                final int resolveInfoCount = resolveInfos.size();
                for (int i = 0; i < resolveInfoCount; i++) {
                    ResolveInfo resolveInfo = resolveInfos.get(i);
                    activities.add(new ActivityRecord(this, resolveInfo));
                }
                sortActivities();
            } else {
                notifyChanged();
            }
        }
    }

    /**
     * Gets the number of activities that can handle the intent.
     *
     * @return The activity count.
     *
     * @see #setIntent(android.content.Intent)
     */
    public final int getActivityCount() {
        synchronized (dataLock) {
            return activities.size();
        }
    }

    /**
     * Gets an activity at a given index.
     *
     * @param index The activity index.
     * @return A {@link android.content.pm.ResolveInfo} of the activity at this index.
     *
     * @see android.content.pm.ResolveInfo
     * @see #setIntent(android.content.Intent)
     */
    public final ResolveInfo getActivity(int index) {
        synchronized (dataLock) {
            return activities.get(index).resolveInfo;
        }
    }

    /**
     * Gets the default activity, The default activity is defined as the one
     * with highest rank.
     *
     * @return The default activity, <code>null</code> if there are no activities.
     *
     * @see #setIntent(android.content.Intent)
     */
    public final ResolveInfo getDefaultActivity() {
        synchronized (dataLock) {
            if (!activities.isEmpty()) {
                return activities.get(0).resolveInfo;
            }
        }
        return null;
    }

    /**
     * Gets the index of an the given activity.
     *
     * @param activity The activity.
     *
     * @return The index if found, -1 otherwise.
     *
     * @see #setIntent(android.content.Intent)
     */
    public final int getActivityIndex(ResolveInfo activity) {
        // Matches by reference, so an equal ResolveInfo that is not the same object yields -1.
        List<ActivityRecord> activities = this.activities;
        final int activityCount = activities.size();
        for (int i = 0; i < activityCount; i++) {
            ActivityRecord currentActivity = activities.get(i);
            if (currentActivity.resolveInfo == activity) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Chooses a activity to handle the current intent. This will result to
     * adding a historical record to the underlying data source and sorting
     * the activities based on the history. The listener, if provided, may
     * cancel the choice.
     *
     * @param index The index of the activity to choose.
     *
     * @return The intent for the chosen activity, or null if the choice was cancelled
     */
    public final Intent chooseActivity(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getActivityCount() - 1.
        ActivityRecord chosenActivity = activities.get(index);
        ComponentName chosenName = new ComponentName(
                chosenActivity.resolveInfo.activityInfo.packageName,
                chosenActivity.resolveInfo.activityInfo.name);
        // The result is a copy of the last intent pinned to the chosen component, so lastIntent
        // itself is not modified.
        Intent choiceIntent = new Intent(lastIntent);
        choiceIntent.setComponent(chosenName);
        if (listener != null) {
            // A cancelled choice returns null and adds no history record, so the order stays as it
            // was.
            if (listener.shouldCancel()) {
                return null;
            }
        }
        // An ordinary choice counts with weight 1.0.
        HistoricalRecord historicalRecord = new HistoricalRecord(chosenName, System.currentTimeMillis(), 1.0f);
        addHistoricalRecord(historicalRecord);
        return choiceIntent;
    }

    /**
     * Sets the listener for choosing an activity.
     *
     * @param listener The listener.
     */
    public final void setListener(OnChooseActivityListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the default activity, The default activity is defined as the one
     * with highest rank i.e. the first one. Setting the default activity
     * will result in adding a historical record for the given activity
     * with a weight high enough to set it the default one.
     *
     * @param index The index of the activity to set as default.
     */
    public final void setDefaultActivity(int index) {
        ActivityRecord newDefaultActivity = activities.get(index);
        ActivityRecord oldDefaultActivity = activities.get(0);

        // With the current default at 7.5 and the chosen one at 2.0, the new record weighs 7.5 -
        // 2.0 + 5 = 10.5.
        final float weight;
        if (oldDefaultActivity != null) {
            // Add a record with weight enough to boost the chosen at the top.
            weight = oldDefaultActivity.weight - newDefaultActivity.weight + 5;
        } else {
            weight = 1.0f;
        }

        ComponentName defaultName = new ComponentName(
                newDefaultActivity.resolveInfo.activityInfo.packageName,
                newDefaultActivity.resolveInfo.activityInfo.name);
        HistoricalRecord historicalRecord = new HistoricalRecord(defaultName,
                System.currentTimeMillis(), weight);
        addHistoricalRecord(historicalRecord);
    }

    /**
     * Adds a historical record.
     *
     * @param historicalRecord The record to add.
     * @return True if the record was added.
     */
    private boolean addHistoricalRecord(HistoricalRecord historicalRecord) {
        // Appending marks the history dirty, trims it to historySize, queues one persist task and
        // re-sorts, all under dataLock.
        synchronized (dataLock) {
            final boolean added = historyRecords.add(historicalRecord);
            if (added) {
                needsPersist = true;
                trimHistory();
                synchronized (dataLock) {
                    if (!historyLoaded) {
                        throw new IllegalStateException("No preceding call to #readHistoricalData");
                    }
                    if (needsPersist) {
                        // Saves go to the same single-thread executor as reads, so a save queued
                        // here runs after any read queued earlier.
                        needsPersist = false;
                        historyReadPending = true;
                        if (!TextUtils.isEmpty(fileName)) {
                            executor.execute(new PersistHistoryTask(this));
                        }
                    }
                }
                sortActivities();
            }
            return added;
        }
    }

    /**
     * Sorts the activities.
     */
    final void sortActivities() {
        synchronized (dataLock) {
            // With no sorter or no activities nothing is sorted and observers are not notified.
            if (sorter == null || activities.isEmpty()) {
                return;
            }
            // The sorter gets the live activity list to reorder and a read-only view of the
            // history.
            sorter.sort(activities, Collections.unmodifiableList(historyRecords));
            notifyChanged();
        }
    }

    /**
     * Trims the history data to the maximum allowed size by removing the
     * oldest elements.
     */
    final void trimHistory() {
        // Call with dataLock held. Records are only appended, so the oldest are at the front. With
        // 53 records and historySize 50, the first 3 are removed.
        List<HistoricalRecord> recordsToPrune = historyRecords;
        final int recordCount = recordsToPrune.size();
        final int pruneCount = recordCount - historySize;
        if (pruneCount <= 0) {
            return;
        }
        needsPersist = true;
        for (int i = 0; i < pruneCount; i++) {
            recordsToPrune.remove(0);
        }
    }
}
