/*
 * Builds the about dialog with the app name as its title, the about text, and an OK button whose
 * null listener just dismisses the dialog.
 */
package com.mivorio.dev545020.app505709;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class DialogFactory {
    /**
     * Dialog 0 of every screen, opened from the default options menu: about the app.
     */
    public static Dialog create(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.about_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
