/*
 * Broadcast receiver bound to a content screen. On any broadcast it shows a success toast and
 * calls onWallpaperSet, but only while that screen's wallpaperRequested flag is set.
 */
package com.mivorio.dev545020.app505709;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class ContentWallpaperReceiver extends BroadcastReceiver {
	final Gallery67965_Content content;

	private ContentWallpaperReceiver(Gallery67965_Content content) {
		super();
		this.content = content;
	}

	// The byte parameter only selects this package-visible overload.
	ContentWallpaperReceiver(Gallery67965_Content content, byte unused) {
		this(content);
	}

	@Override
	final public void onReceive(Context context, Intent intent) {
		// Broadcasts that arrive with no pending request are ignored.
		if (content.wallpaperRequested) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
			content.onWallpaperSet();
        }
	}
}
