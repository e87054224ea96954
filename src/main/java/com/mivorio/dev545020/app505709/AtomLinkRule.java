/*
 * Turns the three values of an Atom link element into FeedEntry fields: an image-typed enclosure
 * link becomes both media link and thumbnail, while a link typed text/html or with a null type,
 * whose rel is self, alternate or null, becomes the entry link.
 */
package com.mivorio.dev545020.app505709;

import com.b.a.a.a;
import com.b.a.a.c;

final class AtomLinkRule extends a {
    final FeedRules owner;
    /**
     * Type and rel keep their values across calls and start empty, so the href step reads whatever
     * was stored last.
     */
    private String linkType;
    private String rel;
    private String href;

    AtomLinkRule(FeedRules owner, c type, String path, String... attributes) {
        super(type, path, attributes);
        this.linkType = "";
        this.rel = "";
        this.href = "";
        this.owner = owner;
    }

    @Override
    public final void a(int id, String value, Object context) {
        FeedEntry entry = (FeedEntry) context;
        switch (id) {
            case 0:
                this.linkType = value;
                return;
            case 1:
                this.rel = value;
                return;
            case 2:
                this.href = value;
                // Example: type 'image/jpeg' with rel 'enclosure' sets media_link and thumb; that
                // type then fails the HTML check below, so link is left alone.
                if (!(this.linkType == null || this.linkType.indexOf("image") == -1 || this.rel == null || !this.rel.equals("enclosure"))) {
                    entry.setField("media_link", this.href);
                    entry.setField("thumb", this.href);
                }
                if (this.linkType != null && !this.linkType.equals("text/html")) {
                    return;
                }
                if (this.rel == null || this.rel.equals("self") || this.rel.equals("alternate")) {
                    entry.setField("link", value);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
