/*
 * Sets up a screen's action bar and handles the options-menu items that every screen shares. A
 * screen calls setupActionBar for the logo and up arrow, then applyActionBarMode with the mode
 * from getActionBarMode, which always gives standard navigation. handleOptionsItem turns home into
 * a launch of the manifest parent that getParentActivity finds, share into a system chooser, and
 * about into dialog 0. resolveActivityClassName matches a link's host against the simple names of
 * the activities the package declares.
 */
package com.mivorio.dev545020.app505709;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * The action bar setup and the options menu items shared by every screen.
 */
public final class ActionBarHelper {
    /**
     * The action bar's navigation mode; the screens have no tabs or lists in the bar.
     */
    public static int getActionBarMode(Activity activity) {
        return ActionBar.NAVIGATION_MODE_STANDARD;
    }

    public static void setupActionBar(ActionBar actionBar, boolean useLogo, boolean homeAsUp) {
        actionBar.setDisplayUseLogoEnabled(useLogo);
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
        // The icon becomes tappable only when it also shows the up arrow, so the two settings
        // always agree.
        actionBar.setHomeButtonEnabled(homeAsUp);
    }

    public static void applyActionBarMode(Activity activity, ActionBar actionBar, int mode) {
        updateActionBar(actionBar, mode);
    }

    /**
     * A null bar or an unresolved mode (-1) is left alone.
     */
    public static void updateActionBar(ActionBar actionBar, int mode) {
        if (actionBar != null && mode != -1) {
            actionBar.setNavigationMode(mode);
        }
    }

    /**
     * Home goes up to the parent screen; share and about are the default menu's items. Returns
     * false for any other item.
     */
    public static boolean handleOptionsItem(Activity activity, MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                String parent = getParentActivity(activity);
                // When the manifest declares no parent, home is reported as not handled instead of
                // starting a launch.
                if (parent == null) {
                    return false;
                }
                Intent intent = new Intent().setClassName(activity, parent);
                // CLEAR_TOP brings back a parent instance that is already in the task by closing
                // the screens above it, rather than stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityLauncher.startIntent(activity, intent);
                return true;
            case R.id.share:
                activity.startActivity(Intent.createChooser(BrowserLauncher.createAppShareIntent(activity),
                        activity.getString(R.string.share_app_chooser_title)));
                return true;
            case R.id.about:
                // Id 0 is the about dialog that DialogFactory.create builds.
                activity.showDialog(0);
                return true;
            default:
                return false;
        }
    }

    /**
     * The class name of the screen's parent as the manifest gives it, or null.
     */
    public static String getParentActivity(Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).parentActivityName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The full class name of the app's screen whose simple name is host, ignoring case, or an
     * empty string: mivorio://website315315/page.html names Website315315.
     */
    public static String resolveActivityClassName(Context context, String host) {
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities) {
                // The name after the last dot is compared, so "com.x.Website315315" matches host
                // "website315315". A name with no dot is compared whole, because lastIndexOf gives
                // -1 and adding 1 gives 0.
                if (info.name.substring(info.name.lastIndexOf('.') + 1).equalsIgnoreCase(host)) {
                    return info.name;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Both a missing package and no match end here, so the caller gets an empty string, not
        // null.
        return "";
    }
}
