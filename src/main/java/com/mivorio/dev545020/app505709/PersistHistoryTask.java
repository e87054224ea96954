/*
 * Snapshots the model's history under its lock, then writes it as XML to the model's file with the
 * lock released. A write failure is swallowed. The task is a Runnable, so the caller decides which
 * thread does the writing.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the model's history to its file in the app's private files, as
 * &lt;historical-records&gt; holding one &lt;historical-record activity time weight&gt; each.
 */
final class PersistHistoryTask implements Runnable {
    static final String TAG_RECORDS = "historical-records";
    static final String TAG_RECORD = "historical-record";

    final ChooserModel model;

    PersistHistoryTask(ChooserModel model) {
        this.model = model;
    }

    @Override
    public final void run() {
        List<HistoricalRecord> records;
        synchronized (model.dataLock) {
            // The copy lets the slow file write run without holding dataLock, so new choices are
            // not blocked.
            records = new ArrayList<HistoricalRecord>(model.historyRecords);
        }
        try {
            // MODE_PRIVATE replaces the whole file, so each write holds the complete history.
            OutputStream out = model.appContext.openFileOutput(model.fileName, Context.MODE_PRIVATE);
            try {
                XmlSerializer serializer = Xml.newSerializer();
                serializer.setOutput(out, "UTF-8");
                serializer.startDocument("UTF-8", true);
                serializer.startTag(null, TAG_RECORDS);
                for (HistoricalRecord record : records) {
                    serializer.startTag(null, TAG_RECORD);
                    // Each attribute is written as a string; time and weight use String.valueOf.
                    serializer.attribute(null, "activity", record.activity.flattenToString());
                    serializer.attribute(null, "time", String.valueOf(record.time));
                    serializer.attribute(null, "weight", String.valueOf(record.weight));
                    serializer.endTag(null, TAG_RECORD);
                }
                serializer.endTag(null, TAG_RECORDS);
                serializer.endDocument();
            } finally {
                // The stream is closed even when serialising fails partway through.
                out.close();
            }
        } catch (IOException e) {
            // The history stays in memory and is written with the next choice.
        }
    }
}
