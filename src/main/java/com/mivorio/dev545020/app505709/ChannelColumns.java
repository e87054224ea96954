/*
 * Holds the content URI of the RSS feed provider's channel rows, alongside the standard
 * BaseColumns names.
 */
package com.mivorio.dev545020.app505709;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChannelColumns implements BaseColumns {

    // URI
    public static final Uri CONTENT_URI = Uri.parse("content://com.mivorio.dev545020.app505709.provider.RSSFeed/channels");

}
