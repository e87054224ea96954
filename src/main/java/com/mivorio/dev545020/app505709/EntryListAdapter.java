/*
 * Binds rows of an entries cursor to list item views. Column indexes are resolved once in the
 * constructor. newView inflates the item layout and caches its child views in an ItemViewHolder
 * stored as the view's tag, and bindView fills title, summary, date and optionally a thumbnail
 * through that holder. Thumbnails are looked up in a static cache of soft references keyed by
 * entry URI, and a miss starts an asynchronous ImageLoadTask. When the cursor content changes,
 * onContentChanged puts the entry that was first visible back at the same screen position.
 */
package com.mivorio.dev545020.app505709;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public class EntryListAdapter
        extends CursorAdapter {

    protected final LayoutInflater inflater;

    protected Context context;
    protected int layoutResId;

    /**
     * Column indexes into the cursor, fixed by the constructor; any later cursor needs the same
     * column layout for them to stay valid.
     */
    protected int idColumn;
    protected int linkColumn;
    protected int titleColumn;
    protected int dateViewId;
    protected int thumbnailViewId;
    protected int titleViewId;
    protected int descriptionViewId;
    protected int summaryColumn;
    protected int contentColumn;
    protected int pubdateColumn;
    protected ListView listView;
    protected boolean hasHeaderView;
    protected int thumbColumn;
    /**
     * When set, the media_link column is tried before the thumb column to decide whether a
     * thumbnail can be loaded.
     */
    protected boolean useMediaLink = false;
    protected boolean showThumbnail = false;
    /**
     * Zero in either dimension leaves the layout's own thumbnail size untouched in newView.
     */
    protected int thumbWidth = 0;
    protected int thumbHeight = 0;
    protected int thumbGravity = Gravity.CENTER;

    /**
     * When true, newView hides the date view and drops it from the holder, so bindView does not
     * write a date.
     */
    protected boolean hideDate;
    protected int mediaLinkColumn;
    protected static ColorDrawable transparentDrawable;
    /**
     * Shared by all adapters. Values are soft references, so the garbage collector may clear a
     * bitmap; a cleared entry is removed when it is next looked up.
     */
    protected static final ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache;

    static {
        transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
        // 15 is only the initial capacity, not a size limit.
        bitmapCache = new ConcurrentHashMap<String, java.lang.ref.SoftReference<Bitmap>>(15);
    }

    /**
     * Static, so every adapter renders HTML titles with their images replaced by the transparent
     * drawable.
     */
    static Html.ImageGetter imageGetter = new EmptyImageGetter();

    /**
     * Every column index is resolved up front, so a cursor missing any of _id, title, summary,
     * link, content, pubdate, thumb or media_link throws IllegalArgumentException here. Thumbnails
     * stay off with this constructor.
     */
    public EntryListAdapter(Context context, Cursor c, ListView listView, int layoutResId) {
        super(context, c, true);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;


        idColumn = c.getColumnIndexOrThrow("_id");
        titleColumn = c.getColumnIndexOrThrow("title");
        summaryColumn = c.getColumnIndexOrThrow("summary");
        linkColumn = c.getColumnIndexOrThrow("link");
        contentColumn = c.getColumnIndexOrThrow("content");
        pubdateColumn = c.getColumnIndexOrThrow("pubdate");

        thumbColumn = c.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = c.getColumnIndexOrThrow("media_link");

        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;


        this.listView = listView;

        hasHeaderView = false;
        hideDate = false;
    }

    /**
     * Same as the other constructor, but it turns thumbnails on and binds them to the thumbnail
     * view id; the byte argument's value is not read.
     */
    public EntryListAdapter(Context context, Cursor c, ListView listView, int layoutResId, byte withThumbnail) {
        super(context, c, true);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;


        idColumn = c.getColumnIndexOrThrow("_id");
        titleColumn = c.getColumnIndexOrThrow("title");
        summaryColumn = c.getColumnIndexOrThrow("summary");
        linkColumn = c.getColumnIndexOrThrow("link");
        contentColumn = c.getColumnIndexOrThrow("content");
        pubdateColumn = c.getColumnIndexOrThrow("pubdate");

        thumbColumn = c.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = c.getColumnIndexOrThrow("media_link");

        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;
        thumbnailViewId = R.id.thumbnail;
        showThumbnail = true;


        this.listView = listView;

        hasHeaderView = false;
        hideDate = false;
    }

    /**
     * Null bitmaps are ignored, so a failed load leaves no cache entry and the next bind of that
     * row starts a new load.
     */
    static void addBitmapToCache(String key, Bitmap bitmap) {
        if (bitmap != null) {
            bitmapCache.put(key, new SoftReference<Bitmap>(bitmap));
        }
    }

    public final void setThumbnailSize(int width, int height) {
        this.thumbWidth = width;
        this.thumbHeight = height;
    }

    /**
     * Shows a cached bitmap when one survives, the default feed icon when the row has no link to
     * load, or a cleared image while an ImageLoadTask runs for the entry URI. The task is stored
     * as the view's tag; the tag is reset to null first and again when a cached bitmap is shown.
     * Any exception leaves the view as it was.
     */
    protected void loadThumbnail(ImageView imageView, Cursor cursor) {
        if (imageView == null || cursor == null) {
            return;
        }
        imageView.setTag(null);
        ImageLoadTask task;
        Bitmap bitmap;
        Uri entryUri;

        int entryId;

        try {
            entryId = cursor.getInt(idColumn);
            // The cache key is the entry's content URI, with the row id appended to the entries
            // URI, not the image link itself.
            entryUri = ContentUris.withAppendedId(EntryColumns.ENTRIES_URI, entryId);
            if (entryUri == null) {
                return;
            }
            String imageUri = entryUri.toString();
            bitmap = null;
            SoftReference<Bitmap> ref = bitmapCache.get(imageUri);
            if (ref != null) {
                bitmap = ref.get();
                // A cleared soft reference is dropped, so this key falls through to a fresh load
                // below.
                if (bitmap == null) {
                    bitmapCache.remove(imageUri);
                }
            }
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                imageView.setTag(null);
            } else {
                String link;
                // With media links on, a null or empty media_link falls back to the thumb column.
                if (useMediaLink) {
                    link = cursor.getString(mediaLinkColumn);
                    if (link == null || link.equals("")) {
                        link = cursor.getString(thumbColumn);
                    }
                } else {
                    link = cursor.getString(thumbColumn);
                }
                if (link == null || link.equals("")) {
                    imageView.setImageResource(R.drawable.rss_feed_default);
                } else {
                    // Clearing the bitmap stops a recycled view from showing the previous row's
                    // thumbnail while the load runs.
                    imageView.setImageBitmap(null);
                    task = new ImageLoadTask(this, imageView);
                    imageView.setTag(task);
                    task.execute(entryUri);
                }
            }
        } catch (Exception e) {
            // a thumbnail that cannot be loaded is skipped
        }
    }

    /**
     * Does nothing without a view, a cursor or a holder tag, so only views built by newView are
     * bound. The entry id stored in the holder is what onContentChanged reads back.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        if (view == null) {
            return;
        }

        if (cursor == null) {
            return;
        }

        ItemViewHolder holder = (ItemViewHolder) view.getTag();
        if (holder == null) {
            return;
        }

        holder.entryId = cursor.getInt(idColumn);

        if (showThumbnail) {
            if (holder.thumbView != null) {
                loadThumbnail(holder.thumbView, cursor);
            }
        }

        if (holder.titleView != null) {
            String title = cursor.getString(titleColumn);
            if (title != null) {
                holder.titleView.setText(Html.fromHtml(title, imageGetter, null));
            } else {
                holder.titleView.setText("");
            }
        }
        
        if(holder.summaryView != null) {
	        String summary = cursor.getString(summaryColumn);
	        if (summary != null) {
	            String title = cursor.getString(titleColumn);
	            // The summary is hidden when it is empty or identical to the title, which avoids
	            // showing the same text twice; only leading whitespace is stripped before display.
	            if (summary.equals(title) || summary.equals("")) {
	            	holder.summaryView.setVisibility(View.GONE);
	            } else {
		        	summary = summary.replaceAll("^\\s+", "");
		        	holder.summaryView.setText(summary);
		        	if(holder.summaryView.getVisibility() != View.VISIBLE) {
		        		holder.summaryView.setVisibility(View.VISIBLE);
		            }
	            }
	        } else {
	        	holder.summaryView.setVisibility(View.GONE);
	        }
        }
        if (holder.dateView != null) {
            String pubdate = cursor.getString(pubdateColumn);

            // This return ends bindView, which works only because the date is bound last; any step
            // added after this block would be skipped for rows without a pubdate.
            if (pubdate == null || pubdate.equals("")) {
                holder.dateView.setText("");
                return;
            }

            final Date entryDate = DateHelper.parseDate(pubdate);

            // The relative text is computed against the time of binding and changes only when the
            // row is bound again.
            final Date currentDate = new Date();

            if (entryDate != null) {
            	holder.dateView.setText(DateHelper.formatRelativeTime(entryDate, currentDate));
            	holder.dateView.setVisibility(View.VISIBLE);
            } else {
                holder.dateView.setText("");
            }
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final View view = inflater.inflate(layoutResId, parent, false);

        if (view != null) {
            ItemViewHolder holder = new ItemViewHolder();
            holder.titleView = (TextView) view.findViewById(titleViewId);
            holder.summaryView = (TextView) view.findViewById(descriptionViewId);
            holder.dateView = (TextView) view.findViewById(dateViewId);
            if (hideDate) {
                if (holder.dateView != null) {
                    holder.dateView.setVisibility(View.GONE);
                }
                // Nulling the holder field is what keeps bindView from filling in the date later.
                holder.dateView = null;
            }

            if (showThumbnail) {
                holder.thumbView = (ImageView) view.findViewById(thumbnailViewId);
            } else {
                holder.thumbView = null;
            }
            // Both dimensions must be nonzero. The thumbnail and its optional selector overlay
            // then get the same fixed, centered size through FrameLayout parameters, which fit
            // only when their parent is a FrameLayout.
            if (thumbWidth != 0 && thumbHeight != 0) {
                if (holder.thumbView != null) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER);
                    holder.thumbView.setLayoutParams(params);
                    ImageView selectorView = (ImageView) view.findViewById(R.id.thumbnail_selector);
                    if (selectorView != null) {
                        params = new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER);
                        selectorView.setLayoutParams(params);
                    }
                }
            }

            view.setTag(holder);
        }
        return view;
    }

    /**
     * Before the cursor refreshes, this records the entry id shown in the first visible child.
     * Afterwards it scans the new cursor for that id and, if its position moved, reselects it at
     * the same top offset, so rows added above do not push the visible content down.
     */
    @Override
    protected void onContentChanged() {
        int selectedEntryId = -1;
        int selectedIndex = 0;
        if (listView != null) {
            selectedIndex = listView.getFirstVisiblePosition();
            // A header view takes list position 0, so the index is shifted to a cursor position;
            // when the header itself is first, the index goes negative and no entry is recorded.
            if (hasHeaderView) {
                selectedIndex--;
            }
            if (selectedIndex >= 0) {
                View view = listView.getChildAt(0);
                if (view != null) {
                    ItemViewHolder holder = (ItemViewHolder) view.getTag();
                    if (holder != null) {
                        selectedEntryId = holder.entryId;
                    }
                }
            }
        }

        // With auto-requery enabled in the constructor, this super call refreshes the cursor, so
        // the id has to be captured before it and positions compared after it.
        super.onContentChanged();

        // keep the entry that was at the top in place after the cursor changed
        if (selectedEntryId != -1 && listView != null) {
            Cursor c = getCursor();
            if (c != null && !c.isClosed()) {
                if (c.moveToFirst()) {

                    int i = 0;
                    do {
                        if (c.getInt(idColumn) == selectedEntryId) {
                            if (i != selectedIndex) {
                                int startPos = listView.getFirstVisiblePosition();
                                // Example: the top entry was at cursor index 3 with first visible
                                // position 4 and a header, and two new rows move it to index 5. It
                                // is selected at 5 - 3 + 4 = 6 with the same top pixel offset.
                                int viewPos =
                                        (i - selectedIndex) + startPos;
                                int top = 0;
                                View v = listView.getChildAt(0);
                                if (v != null) {
                                    top = v.getTop();
                                }
                                listView.setSelectionFromTop(viewPos, top);
                            }
                            break;
                        }
                        i++;
                    } while (c.moveToNext());
                }
            }
        }
    }
}
