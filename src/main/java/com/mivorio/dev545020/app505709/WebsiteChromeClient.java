/*
 * Answers a page's location request with a dialog on the given activity. The message names the
 * asking origin, and the button pressed is passed back to WebView through the callback.
 */
package com.mivorio.dev545020.app505709;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * WebChromeClient shared by the website screens: a page that asks for the location is allowed it
 * only when the user says so.
 */
class WebsiteChromeClient extends WebChromeClient {
    private final Activity activity;

    WebsiteChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // The dialog is built on the activity rather than an application context, since an Android
        // dialog needs a window to attach to.
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.geolocation_prompt, origin))
                .setPositiveButton(R.string.geolocation_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The third argument, false, means the grant is not retained, so the page
                        // is asked again on its next request.
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(R.string.geolocation_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A denial is likewise not retained.
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }
}
