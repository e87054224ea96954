/*
 * Sets the entry's media link from a media group content url whose format value is exactly the
 * string '5'.
 */
package com.mivorio.dev545020.app505709;

import com.b.a.a.a;
import com.b.a.a.c;

final class MediaGroupRule extends a {
    final FeedRules owner;
    private String mediaUrl;
    private String format;

    MediaGroupRule(FeedRules owner, c type, String path, String... attributes) {
        super(type, path, attributes);
        this.mediaUrl = "";
        this.format = "";
        this.owner = owner;
    }

    @Override
    public final void a(int id, String value, Object context) {
        FeedEntry entry = (FeedEntry) context;
        switch (id) {
            case 0:
                this.mediaUrl = value;
                return;
            case 1:
                this.format = value;
                // The url from the preceding id 0 call is used; '05' or ' 5' would not match, and
                // a null format is skipped.
                if (this.format != null && this.format.equals("5")) {
                    entry.setField("media_link", this.mediaUrl);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
