/*
 * newInstance stores the photo's path, texts and options as arguments. onCreateView builds the
 * view from them, links the photo to its pager, and starts an asynchronous load of the bitmap. A
 * long press, enabled by an option bit, asks the hosting gallery screen to set the wallpaper.
 */
package com.mivorio.dev545020.app505709;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One gallery photo, zoomable, with its title and caption. With OPTION_WALLPAPER a long press
 * sets it as the wallpaper.
 */
public class PhotoViewerFragment extends Fragment implements View.OnLongClickListener {
    /**
     * A bit flag, tested with & against the options integer.
     */
    static final int OPTION_WALLPAPER = 1;

    public static PhotoViewerFragment newInstance(String path, String title, String caption, boolean imagesVisible, int viewerOptions) {
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("imagesVisible", imagesVisible);
        args.putInt("options", viewerOptions);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer, container, false);
        TextView title = (TextView) view.findViewById(R.id.photo_title);
        TextView caption = (TextView) view.findViewById(R.id.photo_caption);
        title.setText(args.getString("title"));
        caption.setText(args.getString("caption"));
        // When imagesVisible is true, the title and caption are hidden and only the photo shows.
        if (args.getBoolean("imagesVisible")) {
            title.setVisibility(View.GONE);
            caption.setVisibility(View.GONE);
        }

        PhotoPagerImageView photo = (PhotoPagerImageView) view.findViewById(R.id.photo);
        // The zoom-and-pager link is made only when the fragment sits directly in a
        // PhotoViewPager.
        if (container instanceof PhotoViewPager) {
            photo.pagerHelper = new PhotoViewPagerHelper((PhotoViewPager) container);
            photo.pagerHelper.setImage(photo);
        }
        if ((args.getInt("options") & OPTION_WALLPAPER) != 0) {
            photo.setOnLongClickListener(this);
        }
        String path = args.getString("path");
        // The tag holds the path the view is showing; the callback is given the same path.
        photo.setTag(path);
        BitmapLoader.create(getActivity()).load(path, new PhotoBitmapCallback(photo, path));
        return view;
    }

    @Override
    public boolean onLongClick(View view) {
        // The cast requires the host activity to be a Gallery67965_Content.
        Gallery67965_Content content = (Gallery67965_Content) getActivity();
        content.wallpaperRequested = Gallery67965.setWallpaper(content, getArguments().getString("path"));
        return true;
    }
}
