/*
 * Shows the gallery's photos in a pager, starting at the photo given by index_position. A
 * wallpaper change is tracked here the same way as in the grid: a receiver for the
 * wallpaper-changed broadcast is registered for the screen's life, and onWallpaperSet clears the
 * pending flag.
 */
package com.mivorio.dev545020.app505709;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * The gallery's photos, one page each with its title and caption, opened at the tapped photo.
 */
public class Gallery67965_Content extends ScreenActivity {
    /** When true the photos show without their title and caption. */
    boolean imagesVisible = false;
    /** PhotoViewerFragment options for every page. */
    int viewerOptions = PhotoViewerFragment.OPTION_WALLPAPER;
    /** Set while a wallpaper change asked for here is awaited. */
    boolean wallpaperRequested = false;
    private ContentWallpaperReceiver wallpaperReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_pager);
        PhotoViewPager pager = (PhotoViewPager) findViewById(R.id.pager);
        pager.setAdapter(new PhotoPagerAdapter(this, getSupportFragmentManager()));
        // Without an index_position extra the pager opens at the first photo.
        pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
        wallpaperReceiver = new ContentWallpaperReceiver(this, (byte) 0);
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        setupScreen();
    }

    final void onWallpaperSet() {
        wallpaperRequested = false;
    }

    @Override
    protected void onDestroy() {
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
        super.onDestroy();
    }
}
