/*
 * Sets the entry's media link from a media content element's url when its type names an image,
 * leaving the thumbnail untouched; it belongs to Rss20Rules.
 */
package com.mivorio.dev545020.app505709;

import com.b.a.a.a;
import com.b.a.a.c;

final class MediaContentRule extends a {
    final Rss20Rules owner;
    private String mediaLink;
    private String mediaType;

    MediaContentRule(Rss20Rules owner, c type, String path, String... attributes) {
        super(type, path, attributes);
        this.mediaLink = "";
        this.mediaType = "";
        this.owner = owner;
    }

    @Override
    public final void a(int id, String value, Object context) {
        FeedEntry entry = (FeedEntry) context;
        switch (id) {
            case 0:
                this.mediaLink = value;
                return;
            case 1:
                this.mediaType = value;
                // The url stored by the earlier id 0 call is used once the type arrives at id 1:
                // 'image/jpeg' qualifies, 'video/mp4' does not.
                if (this.mediaType != null && this.mediaType.indexOf("image") != -1) {
                    entry.setField("media_link", this.mediaLink);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
