/*
 * Broadcast receiver bound to the gallery screen. On any broadcast it shows a success toast and
 * calls onWallpaperSet, but only while the gallery's wallpaperRequested flag is set. Otherwise the
 * broadcast is ignored.
 */
package com.mivorio.dev545020.app505709;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class WallpaperSetReceiver extends BroadcastReceiver {
	final Gallery67965 gallery;

	private WallpaperSetReceiver(Gallery67965 gallery) {
		super();
		this.gallery = gallery;
	}

	// The byte parameter only selects this package-visible overload.
	WallpaperSetReceiver(Gallery67965 gallery, byte unused) {
		this(gallery);
	}

	@Override
	final public void onReceive(Context context, Intent intent) {
		if (gallery.wallpaperRequested) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
			gallery.onWallpaperSet();
        }
	}
}
