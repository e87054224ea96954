/*
 * Stored as a grid cell's tag so a recycled cell reuses its ImageView lookup.
 */
package com.mivorio.dev545020.app505709;

import android.widget.ImageView;

final class ThumbnailHolder {
	ImageView thumbnail = null;
}
