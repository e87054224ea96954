/*
 * Loads the chooser's saved usage history in the background and merges it into the model. Records
 * are parsed into a local list, added to the front of historyRecords under dataLock and trimmed.
 * Then sortActivities is posted to the model's handler.
 */
package com.mivorio.dev545020.app505709;

import android.content.ComponentName;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the model's history file, puts its records before any made since and, on the model's
 * thread, sorts the activities again. A missing or broken file leaves the history as it is.
 */
final class ReadHistoryTask implements Runnable {
    final ChooserModel model;

    ReadHistoryTask(ChooserModel model) {
        this.model = model;
    }

    @Override
    public final void run() {
        // Filled locally, so a read that fails midway adds nothing.
        final List<HistoricalRecord> records = new ArrayList<HistoricalRecord>();
        try {
            InputStream in = model.appContext.openFileInput(model.fileName);
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                    if (type == XmlPullParser.START_TAG && PersistHistoryTask.TAG_RECORD.equals(parser.getName())) {
                        // A missing or non-numeric time or weight throws, and the catch below then
                        // drops every record of the file.
                        records.add(new HistoricalRecord(
                                ComponentName.unflattenFromString(parser.getAttributeValue(null, "activity")),
                                Long.parseLong(parser.getAttributeValue(null, "time")),
                                Float.parseFloat(parser.getAttributeValue(null, "weight"))));
                    }
                }
            } finally {
                // Closed even when parsing throws.
                in.close();
            }
        } catch (Exception e) {
            return;
        }
        // Merged here, on the executor, so that a save queued after this read writes them too.
        synchronized (model.dataLock) {
            model.historyRecords.addAll(0, records);
            model.trimHistory();
        }
        // The sort is posted only after the lock is released.
        model.handler.post(new Runnable() {
            @Override
            public void run() {
                model.sortActivities();
            }
        });
    }
}
