/*
 * Turns a download that the page starts into a view intent for the URL alone and launches it from
 * the activity. The user agent, disposition, mime type and length go unused.
 */
package com.mivorio.dev545020.app505709;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * DownloadListener shared by the website screens: a download started in the page is handed to the
 * system, which opens it in an app that downloads or views it.
 */
class WebsiteDownloadListener implements DownloadListener {
    private final Activity activity;

    WebsiteDownloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            // If no app takes the intent, the exception is caught and the download does nothing.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
    }
}
