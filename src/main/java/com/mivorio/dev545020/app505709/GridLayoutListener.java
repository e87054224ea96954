/*
 * Sizes the thumbnail grid once the GridView has been laid out. It derives a square cell size from
 * the grid width, and in landscape also from the display height. It then picks a column count,
 * stores both on the activity, resizes the adapter's thumbnails and attaches the adapter. It
 * unregisters itself in the first layout where the grid view is found.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.GridView;

final class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final Flickr4723 activity;

	GridLayoutListener(Flickr4723 activity) {
		this.activity = activity;
	}

	@Override final public void onGlobalLayout() {
		GridView gridView = GridView.class.cast(activity.findViewById(R.id.gridview));
		if (gridView != null) {
			int gridColumns = 4;
		    // The padding is 4dp rounded to pixels, times half the column count. For example,
		    // density 2 gives 8px × 2 = 16px.
		    int padding = (int)((4 * activity.getResources().getDisplayMetrics().density) + 0.5F) * (gridColumns / 2);

		    int parentWidth = gridView.getWidth() - padding;

			int orientation = activity.getResources().getConfiguration().orientation;
			// In landscape the cell is capped by a quarter of the display height. For example,
			// width 1280, height 720 and padding 16 give min(1264/4 = 316, 704/4 = 176) = 176.
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
		        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		        Display display = wm.getDefaultDisplay();
		        // Calculate ideal cell height if screen were in portrait mode
		        int idealCellHt = Math.min(parentWidth / gridColumns,
		                                   (display.getHeight() - padding) / gridColumns);
		        activity.cellSize = idealCellHt;
			} else {
		        // Calculate ideal cell height
		        int idealCellHt = Math.min(parentWidth / gridColumns,
		                                   parentWidth  / gridColumns);
		        activity.cellSize = idealCellHt;
			}
			
	        activity.numColumns = parentWidth / activity.cellSize;
	        // Rounds the column count up only when the exact quotient exceeds it by more than 0.5.
	        // For example, 1264/176 = 7.18 stays 7.
	        if (activity.numColumns + 0.5 < (double)parentWidth / activity.cellSize) {
	        	activity.numColumns++;
	        }
			// Cells are then widened to share the full grid width, padding included, so 1280/7
			// gives 182.
			activity.cellSize = gridView.getWidth() / activity.numColumns;
			
			if (activity.adapter != null) {
				activity.adapter.setThumbnailSize(activity.cellSize, activity.cellSize);
			}

				// Removed before setNumColumns and setAdapter, which can cause further layout
				// passes, so the sizing runs once.
				gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			
			gridView.setNumColumns(activity.numColumns);
			activity.applyGridLayout();

			if (activity.adapter != null) {
				gridView.setAdapter(activity.adapter);
			}
		}
	}
}
