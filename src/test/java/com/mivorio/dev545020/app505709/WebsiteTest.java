/*
 * Checks the WebView screens: which asset page Website315315 loads, how its WebViewClient routes
 * each link scheme, the progress flag around page loads and back navigation, plus Website315591's
 * share, up and about menu items. The link tests call shouldOverrideUrlLoading on the client the
 * activity installed and read the resulting intent from the activity's shadow, so no page ever
 * loads.
 */
package com.mivorio.dev545020.app505709;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebsiteTest {
    /**
     * Extra naming the page to open, as a path under the screen's asset folder.
     */
    private static final String PAGE = "com.mivorio.dev545020.app505709.NAVIGATION_PAGE";

    private static WebView webView(Website315315 activity) {
        return (WebView) activity.findViewById(R.id.webView1);
    }

    @Test
    public void showsItsStartPageOrTheGivenPageFromAssets() throws Exception {
        Website315315 start = Robolectric.buildActivity(Website315315.class).setup().get();
        // Without the extra, the screen loads index.html from its own asset folder.
        assertEquals("file:///android_asset/Website315315/index.html", shadowOf(webView(start)).getLastLoadedUrl());
        // Opening and closing the asset proves that the loaded URL names a file that really ships
        // in the assets, which the WebView shadow does not check.
        start.getAssets().open("Website315315/index.html").close();

        Intent intent = new Intent().putExtra(PAGE, "/more.html");
        Website315315 page = Robolectric.buildActivity(Website315315.class, intent).setup().get();
        // The extra's leading slash joins straight onto the folder name, giving
        // Website315315/more.html.
        assertEquals("file:///android_asset/Website315315/more.html", shadowOf(webView(page)).getLastLoadedUrl());
        page.getAssets().open("Website315315/more.html").close();
    }

    @Test
    public void aMivorioLinkOpensTheNamedScreenAtItsPage() {
        Website315315 activity = Robolectric.buildActivity(Website315315.class).setup().get();
        WebViewClient client = shadowOf(webView(activity)).getWebViewClient();

        // True means the client handled the link itself and the WebView will not load it.
        assertTrue(client.shouldOverrideUrlLoading(webView(activity), "mivorio://website321529/index.html"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Website321529.class.getName(), opened.getComponent().getClassName());
        assertEquals("/index.html", opened.getStringExtra(PAGE));
        // CLEAR_TOP brings an existing instance of the target to the top instead of stacking
        // another.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Builds the started screen from that intent to confirm it honours the page extra.
        Website321529 contact = Robolectric.buildActivity(Website321529.class, opened).setup().get();
        assertEquals("file:///android_asset/Website321529/index.html",
                shadowOf((WebView) contact.findViewById(R.id.webView1)).getLastLoadedUrl());

        // The dashboard host opens the launcher Activity000 rather than a website screen.
        assertTrue(client.shouldOverrideUrlLoading(webView(activity), "mivorio://dashboard"));
        assertEquals(Activity000.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneMailAndMapLinksLeaveTheViewAndWebLinksStay() {
        Website315315 activity = Robolectric.buildActivity(Website315315.class).setup().get();
        WebViewClient client = shadowOf(webView(activity)).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(webView(activity), "tel:+15550100"));
        // A tel link becomes ACTION_DIAL, which opens the dialer without placing the call.
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(client.shouldOverrideUrlLoading(webView(activity), "mailto:hello@example.com"));
        assertEquals("mailto:hello@example.com", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(webView(activity), "market://details?id=com.example"));
        assertEquals("market://details?id=com.example", shadowOf(activity).getNextStartedActivity().getDataString());

        // http and file links return false, so the WebView loads them in place. The null check
        // below confirms that neither started an intent.
        assertFalse(client.shouldOverrideUrlLoading(webView(activity), "http://www.example.com/page.html"));
        assertFalse(client.shouldOverrideUrlLoading(webView(activity), "file:///android_asset/Website315315/more.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pageLoadsShowProgressAndRefreshReloads() {
        Website315315 activity = Robolectric.buildActivity(Website315315.class).setup().get();
        WebView webView = webView(activity);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // Calling the client's callbacks directly drives progressShown without loading anything.
        client.onPageStarted(webView, "file:///android_asset/Website315315/index.html", null);
        assertTrue(activity.progressShown);
        client.onPageFinished(webView, "file:///android_asset/Website315315/index.html");
        assertFalse(activity.progressShown);

        assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
        // The refresh item reloads the WebView exactly once.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void backWalksTheWebHistoryBeforeLeaving() {
        Website315315 activity = Robolectric.buildActivity(Website315315.class).setup().get();
        ShadowWebView web = shadowOf(webView(activity));
        // The shadow's back history is set by hand, since nothing was really navigated.
        web.setCanGoBack(true);
        // While history remains, back is consumed by going back in the WebView and the activity
        // stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shareOffersTheAppsStoreLinkAndHomeGoesUpToTheLauncher() {
        Website315591 activity = Robolectric.buildActivity(Website315591.class).setup().get();

        assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
        // Share goes through a chooser, so the ACTION_SEND intent is the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text carries the Google Play link, matching the store StoreType detects under the
        // tests.
        assertEquals("Try Mivorio Screens on Google Play: https://play.google.com/store/apps/details?id=com.mivorio.dev545020.app505709",
                share.getStringExtra(Intent.EXTRA_TEXT));

        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity000.class.getName(), up.getComponent().getClassName());
        // Up starts the launcher with CLEAR_TOP, which drops any screens above it.
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
        // About shows an AlertDialog whose message is the about_message string.
        assertEquals(activity.getString(R.string.about_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
