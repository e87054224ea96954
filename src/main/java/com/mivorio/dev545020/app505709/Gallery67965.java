/*
 * Shows the gallery's photos, stored as assets, in a grid of thumbnails. onCreate computes the
 * thumbnail size from the screen width and the column count, sets the adapter and both click
 * listeners, and registers a receiver for the system's wallpaper-changed broadcast. A tap is
 * handled by IndexItemClickListener. A long press hands the photo's asset stream to
 * WallpaperManager and marks a change as awaited until onWallpaperSet clears the mark.
 */
package com.mivorio.dev545020.app505709;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * The photo gallery: a grid of the photos' thumbnails. A tap opens the photo in the pager; a long
 * press sets it as the wallpaper.
 */
public class Gallery67965 extends ScreenActivity implements AdapterView.OnItemLongClickListener {
    /**
     * A path inside the assets; each file name from R.array.Gallery67965_photo_files is added to
     * it.
     */
    static final String PHOTO_DIR = "Gallery67965/gallery_505709_545020_67965/";

    /** Side of a grid cell's square thumbnail, in pixels. */
    int thumbnailSize;
    /** Set while a wallpaper change asked for here is awaited. */
    boolean wallpaperRequested = false;
    private WallpaperSetReceiver wallpaperReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery67965);
        GridView grid = (GridView) findViewById(R.id.gridview);
        // With a 1080 px wide screen and 3 columns each thumbnail is 360 px. Integer division
        // drops any remainder.
        thumbnailSize = getResources().getDisplayMetrics().widthPixels / getResources().getInteger(R.integer.gallery67965_columns);
        grid.setAdapter(new IndexGridAdapter(this, this));
        grid.setOnItemClickListener(new IndexItemClickListener(this));
        grid.setOnItemLongClickListener(this);
        wallpaperReceiver = new WallpaperSetReceiver(this, (byte) 0);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the screen.
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        setupScreen();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        wallpaperRequested = setWallpaper(this, PHOTO_DIR + getResources().getStringArray(R.array.Gallery67965_photo_files)[position]);
        // Returning true consumes the long press, so the same touch does not also fire the tap
        // listener and open the pager.
        return true;
    }

    /**
     * Sets the photo at assetPath as the wallpaper; the system then broadcasts the change. A
     * failure is told at once.
     */
    static boolean setWallpaper(Context context, String assetPath) {
        try {
            InputStream stream = context.getAssets().open(assetPath);
            try {
                WallpaperManager.getInstance(context).setStream(stream);
                return true;
            } finally {
                // The finally block closes the asset stream whether setStream succeeds or throws.
                stream.close();
            }
        } catch (IOException e) {
            // A missing asset and a failed setStream both end here, and the method returns false.
            Toast.makeText(context, R.string.wallpaper_not_set, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    final void onWallpaperSet() {
        wallpaperRequested = false;
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(wallpaperReceiver);
        super.onDestroy();
    }
}
