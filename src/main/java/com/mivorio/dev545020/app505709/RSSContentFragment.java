/*
 * Each article page keeps its texts and options in arguments. With the link option set, the
 * WebView loads the link itself. Otherwise the WebView shows HTML built from the title, time and
 * content. ContentWebViewClient handles navigation and calls showProgress and hideProgress.
 */
package com.mivorio.dev545020.app505709;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * One article: its title, time and content in a WebView, or with OPTION_LOAD_LINK its link's
 * page. Tapped links leave through ContentWebViewClient.
 */
public class RSSContentFragment extends Fragment {
    /**
     * A bit flag, tested with & against the options integer.
     */
    static final int OPTION_LOAD_LINK = 1;

    /** True from a page's start until it has loaded. */
    boolean loading = false;
    private View progressView;

    public static RSSContentFragment newInstance(String title, String link, String content, String time, int options) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("link", link);
        args.putString("content", content);
        args.putString("time", time);
        args.putInt("options", options);
        RSSContentFragment fragment = new RSSContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rss_content, container, false);
        progressView = view.findViewById(R.id.progress);
        WebView webView = (WebView) view.findViewById(R.id.content);
        // The client is given this fragment so it can reach loading and the progress methods.
        webView.setWebViewClient(new ContentWebViewClient(this, (byte) 0));
        Bundle args = getArguments();
        if ((args.getInt("options") & OPTION_LOAD_LINK) != 0) {
            webView.loadUrl(args.getString("link"));
        } else {
            // The title and time are joined into the HTML as they are, ahead of the content.
            String html = "<h2>" + args.getString("title") + "</h2><p><small>" + args.getString("time")
                    + "</small></p>" + args.getString("content");
            // The link is the base URL, so relative links and images in the content resolve
            // against the article's address.
            webView.loadDataWithBaseURL(args.getString("link"), html, "text/html", "utf-8", null);
        }
        return view;
    }

    final void showProgress() {
        // The check covers calls made before the view exists.
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    final void hideProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }
}
