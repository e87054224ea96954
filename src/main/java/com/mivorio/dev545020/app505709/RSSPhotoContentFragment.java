/*
 * Shows one photo page and offers to save or download it. newInstance keeps text, style and option
 * flags in the argument Bundle but keeps the loader only in a field. onCreateView fills the views,
 * falls back to the activity's loader when the system has re-created the fragment, and starts the
 * load; its ImageLoadListener later calls showProgress and showError. A download registers a
 * completion receiver once, and onDestroy unregisters it.
 */
package com.mivorio.dev545020.app505709;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.android.volley.toolbox.ImageLoader;

/**
 * One photo of the photo feed, zoomable, with its title, date and summary. Its menu saves the
 * photo to storage or downloads it.
 */
public class RSSPhotoContentFragment extends SherlockFragment {
    /**
     * Compared with the style argument: only STYLE_PHOTO_ONLY hides the text block, and any other
     * value keeps it.
     */
    static final int STYLE_CAPTION = 0;
    static final int STYLE_PHOTO_ONLY = 1;
    /**
     * Bit flags tested with &, so options may combine them.
     */
    static final int OPTION_SAVE = 1;
    static final int OPTION_DOWNLOAD = 2;

    /** The id DownloadManager gave this photo's download, -1 before one. */
    long downloadId = -1;
    /**
     * Not kept in the Bundle, so it is null in a fragment the system re-creates until onCreateView
     * takes the activity's.
     */
    private ImageLoader imageLoader;
    /**
     * Both stay null until onCreateView runs, which is why the static helpers check them.
     */
    private View progressView;
    private View errorView;
    /**
     * Created on the first download and reused for later ones.
     */
    private DownloadCompleteReceiver downloadReceiver;

    /**
     * The link and the screen size are not used: the page shows the photo, which loads whole, and
     * ImageLoadListener scales down one too big to draw.
     */
    public static RSSPhotoContentFragment newInstance(String imageUrl, String title, String link, String summary, String date,
                                                      int contentStyle, int contentOptions, int screenWidth, int screenHeight,
                                                      ImageLoader imageLoader) {
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        args.putString("title", title);
        args.putString("summary", summary);
        args.putString("date", date);
        args.putInt("style", contentStyle);
        args.putInt("options", contentOptions);
        RSSPhotoContentFragment fragment = new RSSPhotoContentFragment();
        fragment.setArguments(args);
        // Set directly because a loader cannot go into the Bundle.
        fragment.imageLoader = imageLoader;
        return fragment;
    }

    /**
     * Static so that a listener holding the fragment can call it; hiding progress first leaves
     * only the error showing.
     */
    static void showError(RSSPhotoContentFragment fragment) {
        showProgress(fragment, false);
        if (fragment.errorView != null) {
            fragment.errorView.setVisibility(View.VISIBLE);
        }
    }

    static void showProgress(RSSPhotoContentFragment fragment, boolean shown) {
        if (fragment.progressView != null) {
            fragment.progressView.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.rss_photo_content, container, false);
        progressView = view.findViewById(R.id.progress);
        errorView = view.findViewById(R.id.photo_error);
        ((TextView) view.findViewById(R.id.photo_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.photo_date)).setText(args.getString("date"));
        ((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString("summary"));
        if (args.getInt("style") == STYLE_PHOTO_ONLY) {
            view.findViewById(R.id.photo_text).setVisibility(View.GONE);
        }
        ImageViewTouchViewPager photo = (ImageViewTouchViewPager) view.findViewById(R.id.photo);
        // Only a PhotoViewPager host gives the image a pagerHelper; any other container leaves it
        // unset.
        if (container instanceof PhotoViewPager) {
            photo.pagerHelper = new PhotoViewPagerHelper((PhotoViewPager) container);
            photo.pagerHelper.setImage(photo);
        }
        // Needed so that onCreateOptionsMenu runs and adds the save and download items.
        setHasOptionsMenu(true);
        if (imageLoader == null) {
            imageLoader = ((RSSPhotoContentActivity) getActivity()).imageLoader;
        }
        // The listener puts the loaded bitmap on photo, or reports a failure through showError.
        imageLoader.get(args.getString("imageUrl"), new ImageLoadListener(this, photo));
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        int options = getArguments().getInt("options");
        // With options 3 both items appear; with 0 the fragment adds none.
        if ((options & OPTION_SAVE) != 0) {
            menu.add(Menu.NONE, R.id.save_photo, Menu.NONE, R.string.save_photo);
        }
        if ((options & OPTION_DOWNLOAD) != 0) {
            menu.add(Menu.NONE, R.id.download_photo, Menu.NONE, R.string.download_photo);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save_photo) {
            // Asks the loader again: a bitmap still in the cache comes back at once, otherwise the
            // photo is fetched anew.
            imageLoader.get(getArguments().getString("imageUrl"), new ImageResponseListener(this));
            return true;
        } else if (item.getItemId() == R.id.download_photo) {
            download();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * DownloadManager fetches the photo into Downloads; DownloadCompleteReceiver then offers it to
     * other apps.
     */
    private void download() {
        Uri uri = Uri.parse(getArguments().getString("imageUrl"));
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The file is named after the URL's last path segment, so .../img/cat.jpg is saved as
        // Downloads/cat.jpg.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Each new download replaces the id, so only the latest one is remembered here.
        downloadId = ((DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // Registered on the activity only once and unregistered in onDestroy; a second download
        // reuses it.
        if (downloadReceiver == null) {
            downloadReceiver = new DownloadCompleteReceiver(this);
            getActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    @Override
    public void onDestroy() {
        if (downloadReceiver != null) {
            getActivity().unregisterReceiver(downloadReceiver);
        }
        super.onDestroy();
    }
}
