/*
 * Runs the app under Robolectric and asserts nothing. It starts its own FeedServer, opens
 * Activity000, and for each screen it shows, prints the visible text and writes a PNG to
 * target/screenshots. When the screen property is set, it taps the matching launcher row, builds
 * whatever activity that tap started, runs the service starts it queued and waits a second before
 * showing it. The server is stopped in finally, so a failed run still releases it.
 */
package com.mivorio.dev545020.app505709;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import feedserver.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The start command (see README): opens the launcher under Robolectric, prints what it shows and
 * saves a screenshot; with -Dscreen=Name it then taps that screen's row and does the same for it.
 * Feeds come from the local feed server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Started by hand, because this class has no Host.Feeds rule.
        FeedServer server = FeedServer.start();
        try {
            Activity000 launcher = Robolectric.buildActivity(Activity000.class).setup().get();
            Host.settle(300);
            show(launcher, "Activity000");

            String screen = System.getProperty("screen", "");
            if (!screen.isEmpty()) {
                ListView list = (ListView) launcher.findViewById(R.id.list);
                // The row is the name's index in activity_000_names, so the property must match an
                // entry exactly.
                int position = Arrays.asList(launcher.getResources().getStringArray(R.array.activity_000_names)).indexOf(screen);
                list.performItemClick(list.getChildAt(position), position, position);
                Intent intent = shadowOf(launcher).getNextStartedActivity();
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                Activity opened = Robolectric.buildActivity(type, intent).setup().get();
                // Every queued service start is run as RssService, followed by a longer wait so
                // network results can arrive.
                Host.runStartedServices();
                Host.settle(1000);
                show(opened, screen);
            }
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " ==");
        print(root);
        // The bitmap takes the decor view's laid-out size, so the screenshot covers the whole
        // window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        // mkdirs creates the folder on the first run, and a file of the same name is overwritten.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: " + file.getPath());
    }

    private static void print(View view) {
        // Views hidden, or out of sight such as the pull-to-refresh header above the list, are
        // not on screen. Robolectric lays a WebView out at 0x0, so its parent's place is its own.
        View placed = view instanceof WebView ? (View) view.getParent() : view;
        // A skipped view takes its whole subtree with it, so text inside a hidden or off-screen
        // group never prints.
        if (view.getVisibility() != View.VISIBLE || !placed.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // The order matters: WebView is a ViewGroup, so it must be caught before the ViewGroup
        // branch would walk its children. A TextView with empty text prints nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof WebView) {
            System.out.println("  [web page " + shadowOf((WebView) view).getLastLoadedUrl() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
