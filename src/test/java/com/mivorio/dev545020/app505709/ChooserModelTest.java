/*
 * Checks ChooserModel under Robolectric against three share targets registered for plain-text
 * ACTION_SEND. It covers ordering by choice history, history read back after a reload, cancelled
 * choices, defaults, the fifty-record cap and a corrupt history file. Each test gets its model
 * through model(), which lets the history load settle before the intent is set. forgetModels
 * empties the static cache, so the next getInstance must read the file again.
 */
package com.mivorio.dev545020.app505709;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChooserModelTest {
    private Application app;

    @Before
    public void threeAppsCanShare() {
        app = RuntimeEnvironment.getApplication();
        // The targets are registered in this order, which is the order the model shows when it has
        // no history, so mail comes first in every fresh model.
        for (String name : new String[]{"mail", "chat", "notes"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.example." + name;
            info.activityInfo.name = "com.example." + name + ".Share";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(share(), info);
        }
    }

    private static Intent share() {
        return new Intent(Intent.ACTION_SEND).setType("text/plain");
    }

    private ChooserModel model(String file) {
        // getInstance takes a bare name. The early-history test writes its file under that name
        // plus .xml, and the model reads that file.
        ChooserModel model = ChooserModel.getInstance(app, file);
        // Settling before setIntent gives the history read that getInstance starts time to finish;
        // the early-history test deliberately skips this step.
        Host.settle(100);
        model.setIntent(share());
        return model;
    }

    private static String first(ChooserModel model) {
        return model.getDefaultActivity().activityInfo.packageName;
    }

    /** Drops the cached models, as a new start of the app would. */
    private static void forgetModels() throws Exception {
        Field instances = ChooserModel.class.getDeclaredField("instances");
        // Reflection opens the static field. Clearing the map makes the next getInstance build a
        // fresh model that reads the file.
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(null)).clear();
    }

    @Test
    public void theChosenAppComesFirstAlsoAfterItsHistoryIsReadBack() throws Exception {
        ChooserModel model = model("share_history");
        assertEquals(3, model.getActivityCount());
        assertEquals("com.example.mail", first(model));

        // Index 2 is notes. The returned intent is the share intent, aimed at that component.
        Intent chosen = model.chooseActivity(2);
        assertEquals("com.example.notes", chosen.getComponent().getPackageName());
        assertEquals(Intent.ACTION_SEND, chosen.getAction());
        assertEquals("com.example.notes", first(model));
        // Gives the history write time to reach the file before the cache is dropped.
        Host.settle(200);

        forgetModels();
        ChooserModel later = model("share_history");
        assertEquals("com.example.notes", first(later));
        // One record: the single choice above, read back from the file.
        assertEquals(1, later.historyRecords.size());
    }

    @Test
    public void aChoiceMadeBeforeTheHistoryIsReadIsSavedWithTheReadRecords() throws Exception {
        String record = "<historical-record activity=\"com.example.mail/com.example.mail.Share\" time=\"1\" weight=\"1.0\" />";
        FileOutputStream out = app.openFileOutput("early_history.xml", 0);
        // Three identical mail records are written before the model exists, so the read finds
        // three.
        out.write(("<historical-records>" + record + record + record + "</historical-records>").getBytes("UTF-8"));
        out.close();
        ChooserModel model = ChooserModel.getInstance(app, "early_history");
        model.setIntent(share());
        // The choice comes before any settle, so the history may not be read yet. The saved file
        // must still hold the three read records plus this one: 3 + 1 = 4.
        model.chooseActivity(2);
        Host.settle(200);

        forgetModels();
        assertEquals(4, model("early_history").historyRecords.size());
    }

    @Test
    public void aCancelledChoiceLeavesNoRecord() {
        ChooserModel model = model("cancelled_history");
        model.setListener(new OnChooseActivityListener() {
            @Override
            public boolean shouldCancel() {
                return true;
            }
        });
        // A cancelling listener makes chooseActivity return null, add no record and leave the
        // order as it was.
        assertNull(model.chooseActivity(1));
        assertEquals(0, model.historyRecords.size());
        assertEquals("com.example.mail", first(model));
    }

    @Test
    public void aDefaultOutweighsEarlierChoicesAndTheHistoryKeepsItsNewestFifty() {
        ChooserModel model = model("default_history");
        // Indices follow the current order. Choosing 1 puts chat first, so both later choices of 0
        // pick chat again and give it three records. Had 0 still meant mail, mail would lead with
        // two records.
        model.chooseActivity(1);
        model.chooseActivity(0);
        model.chooseActivity(0);
        assertEquals("com.example.chat", first(model));
        // This is the index of activity 2 in the current order. Making it the default puts notes
        // ahead of chat's three choices.
        model.setDefaultActivity(model.getActivityIndex(model.getActivity(2)));
        assertEquals("com.example.notes", first(model));

        for (int i = 0; i < 60; i++) {
            // Sixty more choices push the history past fifty, and only the newest 50 records
            // remain.
            model.chooseActivity(model.getActivityCount() - 1);
        }
        assertEquals(50, model.historyRecords.size());
    }

    @Test
    public void aBrokenHistoryFileLeavesTheHistoryEmpty() throws Exception {
        FileOutputStream out = app.openFileOutput("broken_history.xml", 0);
        // The XML is cut off inside an attribute, so it cannot be parsed. The model then starts
        // with no records and keeps the registration order.
        out.write("<historical-records><historical-record activity=".getBytes("UTF-8"));
        out.close();
        ChooserModel model = model("broken_history");
        assertEquals(0, model.historyRecords.size());
        assertEquals("com.example.mail", first(model));
    }
}
