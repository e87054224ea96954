/*
 * Handles a media content element's url and type: for an image type it always sets media_link and
 * fills the thumbnail only if none was set yet.
 */
package com.mivorio.dev545020.app505709;

import com.b.a.a.a;
import com.b.a.a.c;

final class MediaUrlRule extends a {
    final FeedRules owner;
    private String mediaUrl;
    private String mediaType;

    MediaUrlRule(FeedRules owner, c type, String path, String... attributes) {
        super(type, path, attributes);
        this.mediaUrl = "";
        this.mediaType = "";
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
                this.mediaType = value;
                if (this.mediaType != null && this.mediaType.indexOf("image") != -1) {
                    // Only an exactly empty thumbnail is filled, so a thumbnail set earlier for
                    // the same item wins; a null thumbnail is also left alone.
                    if ("".equals(entry.thumbnail)) {
                        entry.setField("thumb", this.mediaUrl);
                    }
                    entry.setField("media_link", this.mediaUrl);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
