/*
 * Supplies one PhotoViewerFragment per entry of the photo file array to a view pager. Each
 * fragment is built from the matching file, title and caption, plus the content screen's
 * imagesVisible flag and viewerOptions. Fragments the pager instantiates are remembered per
 * position through weak references, so getCachedFragment can reach the live one. That reference is
 * cleared when the pager destroys the position.
 */
package com.mivorio.dev545020.app505709;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
	final Gallery67965_Content content;

	/**
	 * Weak references do not keep fragments alive. An entry can outlive its fragment, and lookups
	 * then yield null.
	 */
	private Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<Integer, WeakReference<Fragment>>();

	public PhotoPagerAdapter(Gallery67965_Content content, FragmentManager fm) {
		super(fm);
		this.content = content;
	}

	/**
	 * Returns fragment at index, if instantiated.
	 *
	 * @param index Index at which to find the fragment.
	 * @return Fragment at index if instantiated, null otherwise.
	 */
	public final Fragment getCachedFragment(int index) {
		WeakReference<Fragment> reference = fragmentCache.get(index);

		return (reference != null) ? reference.get() : null;
	}

	@Override
	final public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);

		WeakReference<Fragment> reference = fragmentCache.get(position);
		if (reference != null) {
			// The map entry stays, but getCachedFragment now returns null for this position.
			reference.clear();
		}
	}

	@Override
	final public int getCount() {
		// The page count is read from resources on every call.
		String[] photoFiles = content.getResources().getStringArray(R.array.Gallery67965_photo_files);
		int numberOfPages = photoFiles.length;

		return numberOfPages;
	}

	@Override
	final public Fragment getItem(int index) {
		Fragment fragment = null;

		Resources resources = content.getResources();
		if (resources != null) {
			String[] photoFiles = resources.getStringArray(R.array.Gallery67965_photo_files);
			String[] photoTitles = resources.getStringArray(R.array.Gallery67965_photo_titles);
			String[] photoCaptions = resources.getStringArray(R.array.Gallery67965_photo_captions);

			if (photoFiles != null && photoTitles != null && photoCaptions != null) {
				// Files, titles and captions are indexed alike, so the title and caption arrays
				// must be at least as long as the file array.
				fragment = PhotoViewerFragment.newInstance("Gallery67965/gallery_505709_545020_67965/" + photoFiles[index], photoTitles[index], photoCaptions[index], content.imagesVisible, content.viewerOptions);
			}
		}

		return fragment;
	}

	@Override
	final public Object instantiateItem(ViewGroup container, int position) {
		// The cast below requires getItem to build only PhotoViewerFragment instances.
		Object object = super.instantiateItem(container, position);

		if (object != null) {
			PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment)object;

			// Clearing the previous reference means an earlier fragment at this position is no
			// longer reported.
			WeakReference<Fragment> reference = fragmentCache.get(position);
			if (reference != null) {
				reference.clear();
			}

			fragmentCache.put(position, new WeakReference<Fragment>(photoViewerFragment));
		}

		return object;
	}
}
