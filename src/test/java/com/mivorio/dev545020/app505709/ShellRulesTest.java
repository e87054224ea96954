/*
 * Unit checks of the shell helpers BrowserLauncher, ActionBarHelper, HomeAsUpResolver and
 * StoreType, most of them without running any activity lifecycle. Store links are reduced to app
 * paths, mivorio links are matched and opened, and home-as-up is decided once by each resolver
 * instance.
 */
package com.mivorio.dev545020.app505709;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShellRulesTest {
    @Test
    public void storeLinksBecomeAppPathsByTheirFirstMarker() {
        // A Play details link keeps the id as p and also keeps any other query parameters, such as
        // hl.
        assertEquals("android?p=com.x&hl=en", BrowserLauncher.toAppPath("https://play.google.com/store/apps/details?id=com.x&hl=en"));
        // A developer link and a pub: search both become s. A plain search term becomes s as well.
        assertEquals("android?s=Maker", BrowserLauncher.toAppPath("https://play.google.com/store/apps/developer?id=Maker"));
        assertEquals("android?s=Maker", BrowserLauncher.toAppPath("market://search?q=pub:Maker"));
        assertEquals("android?s=news", BrowserLauncher.toAppPath("market://search?q=news"));
        assertEquals("android?asin=B00X", BrowserLauncher.toAppPath("http://www.amazon.com/gp/mas/dl/android?asin=B00X"));
        // An Amazon link yields the ASIN from the asin query or from the product path.
        assertEquals("android?asin=B00Y", BrowserLauncher.toAppPath("http://www.amazon.com/gp/product/B00Y"));
        // Links that match no store, and null, give an empty string rather than null.
        assertEquals("", BrowserLauncher.toAppPath("http://www.example.com/"));
        assertEquals("", BrowserLauncher.toAppPath(null));
    }

    @Test
    public void samsungLinksTakeTheUrlsIdElseTheAppsOwn() {
        Activity000 activity = Robolectric.buildActivity(Activity000.class).get();
        // The id from a store link wins. Otherwise the app's own package is used, and a null
        // context with a null url gives an empty string.
        assertEquals("samsungapps://ProductDetail/com.x", BrowserLauncher.resolveSamsungDeeplink(activity, "https://play.google.com/store/apps/details?id=com.x"));
        assertEquals("samsungapps://ProductDetail/com.mivorio.dev545020.app505709", BrowserLauncher.resolveSamsungDeeplink(activity, "https://example.com/"));
        assertEquals("", BrowserLauncher.resolveSamsungDeeplink(null, null));
    }

    @Test
    public void onlyTheExactMivorioSchemeNamesAScreenAndAnUnknownOneOpensNothing() {
        assertTrue(BrowserLauncher.isMivorioUrl("mivorio://website315591/index.html"));
        assertFalse(BrowserLauncher.isMivorioUrl("MIVORIO://website315591"));
        assertFalse(BrowserLauncher.isMivorioUrl("http://website315591/"));
        assertFalse(BrowserLauncher.isMivorioUrl(""));

        Activity000 activity = Robolectric.buildActivity(Activity000.class).setup().get();
        // Screen names resolve to activity classes regardless of case. An unknown name gives an
        // empty string.
        assertEquals(Website315591.class.getName(), ActionBarHelper.resolveActivityClassName(activity, "WEBSITE315591"));
        assertEquals("", ActionBarHelper.resolveActivityClassName(activity, "nosuchscreen"));
        assertFalse(BrowserLauncher.openMivorioUrl(activity, "mivorio://nosuchscreen/index.html"));
        assertFalse(BrowserLauncher.openMivorioUrl(activity, "mivorio:website315591"));
        // Neither failed open may start an activity, which this null check confirms.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aMivorioLinkOpenedOutsideAnActivityStartsItsScreenInANewTask() {
        Application application = RuntimeEnvironment.getApplication();
        // From the Application context the intent needs FLAG_ACTIVITY_NEW_TASK, because a context
        // that is not an activity cannot start one into an existing task.
        assertTrue(BrowserLauncher.openMivorioUrl(application, "mivorio://website315591/index.html"));
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(Website315591.class.getName(), intent.getComponent().getClassName());
        // The path after the host becomes the NAVIGATION_PAGE extra.
        assertEquals("/index.html", intent.getStringExtra("com.mivorio.dev545020.app505709.NAVIGATION_PAGE"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void homeAsUpIsResolvedOnceAndNoneStillAllowsItWithAParent() {
        Website315315 website = Robolectric.buildActivity(Website315315.class).get();
        Activity000 launcher = Robolectric.buildActivity(Activity000.class).get();

        HomeAsUpResolver withParent = new HomeAsUpResolver();
        // Website315315 gets home-as-up even for "none", while the launcher does not.
        assertTrue(withParent.shouldUseHomeAsUp(website, "none"));
        HomeAsUpResolver withoutParent = new HomeAsUpResolver();
        assertFalse(withoutParent.shouldUseHomeAsUp(launcher, "none"));
        // The same resolver still answers false for "list", while a fresh resolver answers true.
        // Each instance keeps its first answer.
        assertFalse(withoutParent.shouldUseHomeAsUp(launcher, "list"));
        assertTrue(new HomeAsUpResolver().shouldUseHomeAsUp(launcher, "list"));
    }

    @Test
    public void theStoreIsGooglePlay() {
        // Under the tests, detect gives GOOGLE_PLAY and both of the other store checks are false.
        assertEquals(StoreType.GOOGLE_PLAY, StoreType.detect());
        assertFalse(BrowserLauncher.isSamsung());
        assertFalse(BrowserLauncher.isAmazon());
    }
}
