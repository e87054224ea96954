/*
 * Routes a web view's navigation and tracks page loading on the owning fragment, setting its
 * loading flag and showing or hiding progress as pages start and finish. Links starting with tel
 * open the dialer, and mailto, geo and market links go to a view intent. Other links go to an
 * external browser when a hit test shows something was tapped, and otherwise load inside the view.
 * An intent that fails to start falls back to loading the URL in place.
 */
package com.mivorio.dev545020.app505709;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ContentWebViewClient
        extends WebViewClient {

    final RSSContentFragment fragment;

    private ContentWebViewClient(RSSContentFragment src) {
        super();
        fragment = src;
    }

    /**
     * The byte argument is not read; it only gives this constructor a signature distinct from the
     * private one.
     */
    ContentWebViewClient(RSSContentFragment src, byte marker) {
        this(src);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        fragment.loading = false;
        fragment.hideProgress();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        fragment.loading = true;
        fragment.showProgress();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                fragment.startActivity(intent);
            }
            catch (Exception e) {
                view.loadUrl(url);
            }
        }
        else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(intent);
            }
            catch (Exception e) {
                view.loadUrl(url);
            }
        } else {
            WebView.HitTestResult result = view.getHitTestResult();
            // If we hit test then it may have been a user pressing a link so open in browser
            // otherwise just assume it was a programmatic internal call.
            if (result != null && result.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
                try {
                    // Asset URLs are not handed to the browser; they, and any URL whose launch
                    // throws, fall through to loading in the view.
                    if (!URLUtil.isAssetUrl(url)) {
                        try {
                            BrowserLauncher.openUrl(view.getContext(), url);

                            return true;
                        } catch (ActivityNotFoundException ex) {
                        }
                    }
                } catch (Exception ex) {
                }
            }
            view.loadUrl(url);
        }
        // Returning true in every branch means the WebView does not load the URL itself; each
        // in-view load comes from an explicit loadUrl call above.
        return true;
    }
}
