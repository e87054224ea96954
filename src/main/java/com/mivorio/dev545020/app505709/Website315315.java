package com.mivorio.dev545020.app505709;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Activity that contains a WebView which displays specific "pages" which 
 * come as a parameter through the intent. The home page or landing page
 * can be customized.
 * 
 * If the user changes pages and taps BACK, he'll go back to the previous 
 * page. The user can rotate the device and the WebView preserves the
 * state, as expected.
 */
public class Website315315 extends SherlockActivity
{
    
    private static HomeAsUpResolver sharedHelper = new HomeAsUpResolver();

    WebView webView;
            
    /**
     * -1 means not resolved yet. onCreate asks ActionBarHelper only while it is still -1, and
     * onStart reuses the value.
     */
    int actionBarMode = -1;

    private int savedActionBarMode = -1;
    
    boolean reserveFlag = false;
    /**
     * Read when the menu is built, so progress asked for before the refresh item exists is still
     * shown.
     */
    boolean progressShown = false;
    /**
     * Read only in onCreate. When false, the WebView geolocation setting is left as it is.
     */
    boolean geolocationEnabled = true;
    private MenuItem refreshItem;
    private boolean zoomEnabled = true;
    
    /**
     * Attempt to call pause or resume on webview... 
     * if webview function not available, does nothing.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            Method method = null;
            try {
                // Looked up by name at run time, so this still runs where WebView has no such
                // public no-argument method. Every failure, including an exception thrown by the
                // method itself, is swallowed and the lifecycle call goes on.
                method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Shows the progress icon. Should be called on the UI thread. 
     */
    protected final void showProgress() {
        // refreshItem is null until the options menu is created, so until then this does nothing.
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    /**
     * Hides the progress icon. Should be called on the UI thread. 
     */
    protected final void hideProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }
    
    /* (non-Javadoc)
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        IntentLauncher.onActivityBackPressed(this);
        super.onBackPressed();
    }
   
    /** On create of activity. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.website315315);

        if ( actionBarMode == -1 ) {
            // Find out what our action bar mode should be.
            actionBarMode = ActionBarHelper.getActionBarMode(this);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActionBarHelper.setupActionBar(actionBar, false, sharedHelper
                    .shouldUseHomeAsUp(this, "list"));
            ActionBarHelper.applyActionBarMode(this, actionBar, actionBarMode);
        }

        // Make sure the sync manager instance is created
        CookieSyncManager.createInstance(this);

        webView = ((WebView) findViewById(R.id.webView1));
        webView.setWebChromeClient(new Website315315ChromeClient(this));
        if (geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);

        webView.setWebViewClient(new Website315315WebClient(this));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Try to enable light touch mode where supported
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath(
                "/data/data/" + getPackageName() + "/databases/");

        webView.getSettings().setDomStorageEnabled(true);

        // setPluginState exists only from API level 8, the first level above ECLAIR_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);

        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Listen for downloads started in the web view
        webView.setDownloadListener(new Website315315DownloadListener(this));

        String initialContent = "";
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, and the check below treats
            // that like an empty string.
            initialContent = intent
                    .getStringExtra("com.mivorio.dev545020.app505709.NAVIGATION_PAGE");

        }

        // Saved state is restored only when no page extra was given. A recreated activity gets the
        // same intent back, so with an extra the page is reloaded from it instead.
        if (initialContent != null && !initialContent.equals("")) {
            String url = "file:///android_asset/Website315315"
                    + initialContent;
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            // Restore webview from saved state
            webView.restoreState(savedInstanceState);
        } else {
            // Load default view
            webView.loadUrl(getString(R.string.Website315315_webview_content));
        }

        IntentLauncher
                .setupAds(this, (LinearLayout) findViewById(R.id.contentLayout),
                        AdConfig.NONE, false);

        StartupHelper.run(this);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onCreateDialog(int)
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;

        switch(id) {
            case 0:
                dialog = DialogFactory.create(this);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }

        return dialog;
    }

    /* (non-Javadoc)
    * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
    */
   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
       MenuInflater inflater = getSupportMenuInflater();
       // Inflate menu items
       inflater.inflate(R.menu.webview_options_menu, menu);
       // Both menus inflate into one menu. If neither holds a refresh item, the lookup gives null
       // and the progress calls do nothing.
       inflater.inflate(R.menu.default_options_menu, menu);

       // This is a bit hacky. We'll store a reference to the refresh MenuItem
       // so we can control it later.
       refreshItem = menu.findItem(R.id.refresh);
       if (progressShown)
           showProgress();
       return super.onCreateOptionsMenu(menu);
   }

    /* (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        IntentLauncher.onActivityDestroy(this);
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK with web history goes back one page and consumes the key, so onBackPressed is not
        // reached. Without history it falls through.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /* (non-Javadoc)
    * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
    */
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
       boolean result;
       switch (item.getItemId()) {

           case R.id.refresh:
               if (webView != null)
                   webView.reload();
               result = true;
               break;
           default:
               if (ActionBarHelper.handleOptionsItem(this, item))
                   result = true;
               else
                   result = super.onOptionsItemSelected(item);
               break;
       }
       return result;
   }

   /** Called after the activity has been interrupted. */
    @Override
    protected void onPause() {
        // IntentLauncher hears of the pause before super.onPause, and onResume runs the same steps
        // in reverse order.
        IntentLauncher.onActivityPause(this);
        super.onPause();
        invokeWebViewMethod("onPause");
        // getInstance depends on createInstance having run in onCreate.
        CookieSyncManager.getInstance().stopSync();

    }

    /* (non-Javadoc)
     * @see android.app.Activity#onPrepareDialog(int, android.app.Dialog)
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    /** Called after activity is resumed. */
    @Override
    protected void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        IntentLauncher.onActivityResume(this);
    }

    /** On save activity state. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the history that onCreate restores when started without a page extra.
        webView.saveState(outState);
    }

    /** Called when the activity is started. */
    @Override
    protected void onStart() {

        super.onStart();
        IntentLauncher.onActivityStart(this);

        ActionBar actionBar = getSupportActionBar();
        ActionBarHelper.updateActionBar(actionBar, actionBarMode);

    }

    /* (non-Javadoc)
     * @see android.app.Activity#onStop()
     */
    @Override
    protected void onStop() {
        super.onStop();
        IntentLauncher.onActivityStop(this);
    }

}
