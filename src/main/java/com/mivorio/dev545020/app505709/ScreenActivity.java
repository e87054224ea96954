/*
 * Gives each screen its shared action bar, menu, dialog and lifecycle hooks. A subclass sets its
 * layout and then calls setupScreen, which reads the action bar mode, styles the bar, sets up ads
 * in contentLayout and runs StartupHelper. Every lifecycle callback also notifies IntentLauncher.
 */
package com.mivorio.dev545020.app505709;

import android.app.Dialog;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Base of the launcher, feed and gallery screens: the action bar, the default options menu,
 * dialog 0 and the lifecycle calls that the website screens make themselves.
 */
public abstract class ScreenActivity extends SherlockFragmentActivity {

    /**
     * -1 until setupScreen runs; onStart hands it to updateActionBar, so the first onStart after
     * onCreate sees the mode set there.
     */
    private int actionBarMode = -1;

    /**
     * Called at the end of a subclass's onCreate, once its layout is set.
     */
    final void setupScreen() {
        actionBarMode = ActionBarHelper.getActionBarMode(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up button is enabled only when the screen has a parent activity.
            ActionBarHelper.setupActionBar(actionBar, false, ActionBarHelper.getParentActivity(this) != null);
            ActionBarHelper.applyActionBarMode(this, actionBar, actionBarMode);
        }
        // The layout must hold a LinearLayout with id contentLayout.
        IntentLauncher.setupAds(this, (LinearLayout) findViewById(R.id.contentLayout), AdConfig.NONE, false);
        StartupHelper.run(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only dialog 0 is built here; other ids go to the default.
        return id == 0 ? DialogFactory.create(this) : super.onCreateDialog(id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.default_options_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The helper handles the item first, and super sees it only when the helper returns false.
        return ActionBarHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        IntentLauncher.onActivityBackPressed(this);
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentLauncher.onActivityStart(this);
        ActionBarHelper.updateActionBar(getSupportActionBar(), actionBarMode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentLauncher.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        IntentLauncher.onActivityPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        IntentLauncher.onActivityStop(this);
    }

    @Override
    protected void onDestroy() {
        IntentLauncher.onActivityDestroy(this);
        super.onDestroy();
    }
}
