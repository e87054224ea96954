/*
 * Opens Activity000 and checks its list: seven rows with labels and icons, and a tap that starts
 * RssFeedScreen.
 */
package com.mivorio.dev545020.app505709;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void listsTheSevenScreensWithIconsAndOpensTheTappedOne() {
        Activity000 launcher = Robolectric.buildActivity(Activity000.class).setup().get();
        ListView list = (ListView) launcher.findViewById(R.id.list);
        // Lets work posted to the main thread during setup run before the rows are inspected.
        Host.settle(300);

        assertEquals(7, list.getAdapter().getCount());
        // getChildAt reads rows that have been laid out, so these checks need all seven rows on
        // screen at once.
        assertEquals("Home", ((TextView) list.getChildAt(0).findViewById(R.id.label)).getText().toString());
        assertEquals("Gallery", ((TextView) list.getChildAt(6).findViewById(R.id.label)).getText().toString());
        assertNotNull(((ImageView) list.getChildAt(4).findViewById(R.id.icon)).getDrawable());

        // Index 4 is the fifth row, and its position and id are both 4. The launcher must start
        // that row's screen, which is read from the shadow below.
        list.performItemClick(list.getChildAt(4), 4, 4);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(RssFeedScreen.class.getName(), started.getComponent().getClassName());
    }
}
