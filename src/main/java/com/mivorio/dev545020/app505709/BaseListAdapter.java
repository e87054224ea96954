/*
 * Builds launcher rows from the parallel name and label arrays and loads each row's icon on
 * IconLoader's background thread. getView reuses or inflates a row, sets its label, clears the old
 * icon and tags the ImageView with the position. It then queues an IconRequest under the lock of
 * the loader's runnable and makes sure a loader thread is running. The position tag lets an icon
 * that arrives late for a recycled row be ignored.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One row per screen of the launcher: the screen's label, and its icon from
 * R.array.activity_000_icons loaded off the main thread by IconLoader.
 */
public class BaseListAdapter extends BaseAdapter {
    /** Class names of the screens, relative to the app's package. */
    final String[] names;
    /**
     * Indexed the same way as names: a row's label and its class name share one position.
     */
    final String[] labels;
    private final LayoutInflater inflater;
    private final IconLoader iconLoader;

    public BaseListAdapter(Context context) {
        Resources res = context.getResources();
        names = res.getStringArray(R.array.activity_000_names);
        labels = res.getStringArray(R.array.activity_000_labels);
        inflater = LayoutInflater.from(context);
        iconLoader = new IconLoader(new LruIconCache(context), context);
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.activity_000_item, parent, false);
        }
        ((TextView) view.findViewById(R.id.label)).setText(labels[position]);

        // The icon arrives through ImageTagCallback, which sets it only while the view still
        // carries this position as its tag.
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        // Clearing first stops a recycled row from showing the previous row's icon until its own
        // icon arrives.
        icon.setImageDrawable(null);
        icon.setTag(Integer.valueOf(position));
        IconRequest request = new IconRequest(iconLoader, (byte) 0);
        // The request carries the row position in iconResId.
        request.iconResId = position;
        request.callback = new ImageTagCallback(icon, position);
        // Requests are added under the monitor of loaderRunnable, so any other code that touches
        // requestQueue must hold the same lock.
        synchronized (iconLoader.loaderRunnable) {
            iconLoader.requestQueue.add(request);
        }
        // A Thread starts only once, so a finished loader is replaced by a new Thread.
        if (iconLoader.loaderThread.getState() == Thread.State.NEW) {
            iconLoader.loaderThread.start();
        } else if (iconLoader.loaderThread.getState() == Thread.State.TERMINATED) {
            iconLoader.loaderThread = new Thread(iconLoader.loaderRunnable);
            iconLoader.loaderThread.start();
        }
        return view;
    }
}
