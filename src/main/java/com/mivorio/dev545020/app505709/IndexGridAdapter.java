/*
 * Builds each grid cell from an inflated layout whose ImageView is kept in a ThumbnailHolder tag
 * and sized to the gallery's thumbnailSize. Each image comes from the index file-name array
 * through a BitmapLoader. A drawable returned at once is shown directly. Otherwise a callback
 * bound to the view and its path is left to fill it later.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

// Grid adapter showing the gallery's index thumbnails.
public final class IndexGridAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private BitmapLoader thumbnailLoader = null;

	final Gallery67965 gallery;
	private Context context;
	/**
	 * Loaded once in the constructor; its length is the item count.
	 */
	String indexFiles[];
	int indexFilesResId = R.array.Gallery67965_photo_index_files;
	Resources resources;

	public IndexGridAdapter(Gallery67965 gallery, Context context) {
		this.gallery = gallery;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.thumbnailLoader = BitmapLoader.create(context);
		this.resources = gallery.getResources();
		this.indexFiles = resources.getStringArray(indexFilesResId);
	}

	/**
	 * @return The number of items in the adapter.
	 */
	@Override
	public final int getCount() {
		return indexFiles.length;
	}

	/**
	 * @return Always null; items are not exposed.
	 */
	@Override
	public final Object getItem(int position) {
		return null;
	}

	/**
	 * @return The item ID for the given position.
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * @return A view displaying the thumbnail for the given position.
	 */
	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		View imageCell = null;
		// A negative position yields a null view.
		if (position >= 0) {
			if (view == null) {
				if (this.inflater != null) {
					// attachToRoot is false so the GridView adds the cell itself.
					imageCell = this.inflater.inflate(R.layout.index_grid_entry, parent, false);
					if (imageCell != null) {
						ThumbnailHolder holder = new ThumbnailHolder();
						holder.thumbnail = (ImageView)imageCell.findViewById(R.id.thumbnail);
						// The size is fixed when the cell is inflated, so a recycled cell keeps
						// the thumbnailSize in force at that time.
						holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.thumbnailSize, gallery.thumbnailSize));
						imageCell.setTag(holder);
					}
				}
			} else {
				imageCell = view;
			}

			if (imageCell != null) {
				ThumbnailHolder holder = (ThumbnailHolder)imageCell.getTag();
				if (holder != null && holder.thumbnail != null) {
					// The path is a fixed gallery folder plus the index file name at this
					// position.
					String url = "Gallery67965/gallery_505709_545020_67965/" + indexFiles[position];
					ImageViewBitmapCallback callback = new ImageViewBitmapCallback(holder.thumbnail, url);
					// The tag records the path this view is waiting for; it is cleared below when
					// the image can be shown at once.
					holder.thumbnail.setTag(url);
					
					BitmapDrawable drawable = thumbnailLoader.load(url, callback);
					if (drawable != null) {
						holder.thumbnail.setImageDrawable(drawable);
						holder.thumbnail.setTag(null);
					}
		        }
	        }
		}

		return imageCell;
	}
}
