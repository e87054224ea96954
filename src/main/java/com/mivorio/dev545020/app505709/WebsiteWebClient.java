/*
 * Keeps the screen's progress icon tied to page loads and sorts each link the page follows.
 * Recognised schemes and URLs leave as intents or through BrowserLauncher and are reported as
 * handled. Anything else returns false, so WebView loads it in place. Subclasses supply only
 * setProgressShown.
 */
package com.mivorio.dev545020.app505709;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient shared by the website screens: page loads drive the screen's progress icon;
 * dialer, mail, map, market and mivorio links leave the view; every other link stays in it.
 */
abstract class WebsiteWebClient extends WebViewClient {

    /**
     * Records and shows or hides the screen's progress icon.
     */
    abstract void setProgressShown(boolean shown);

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        setProgressShown(true);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        setProgressShown(false);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Context context = view.getContext();
        // The prefixes are checked in order and are case-sensitive, so a URL that matches an
        // earlier prefix never reaches BrowserLauncher's test.
        if (url.startsWith("tel:")) {
            startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
        } else if (url.startsWith("mailto:") || url.startsWith("geo:")) {
            startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else if (url.startsWith("market://")) {
            BrowserLauncher.openMarketLink(context, url,
                    "https://play.google.com/store/apps/" + url.substring("market://".length()));
        } else if (BrowserLauncher.isMivorioUrl(url)) {
            BrowserLauncher.openMivorioUrl(context, url);
        } else {
            return false;
        }
        // Every branch above returns true, even when no app took the intent, so WebView never
        // loads these URLs itself.
        return true;
    }

    /**
     * Catches ActivityNotFoundException so that a link with no app to open it simply does nothing.
     */
    private static void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
