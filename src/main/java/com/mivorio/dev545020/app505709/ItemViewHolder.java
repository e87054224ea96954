/*
 * Holds the title, summary, date and thumbnail views of one list row together with its entry id,
 * which starts at 0.
 */
package com.mivorio.dev545020.app505709;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
    TextView titleView = null;
    TextView summaryView = null;
    TextView dateView = null;
    ImageView thumbView = null;
    int entryId = 0;

    protected ItemViewHolder() {
    }

}
