/*
 * Reads an enclosure's type and url and uses the url as the entry thumbnail when the type names an
 * image.
 */
package com.mivorio.dev545020.app505709;

import com.b.a.a.a;
import com.b.a.a.c;

final class EnclosureRule extends a {
    final FeedRules owner;
    /**
     * Kept between calls; the initial empty type never matches.
     */
    private String linkType;
    private String enclosureUrl;

    EnclosureRule(FeedRules owner, c type, String path, String... attributes) {
        super(type, path, attributes);
        this.linkType = "";
        this.enclosureUrl = "";
        this.owner = owner;
    }

    @Override
    public final void a(int id, String value, Object context) {
        FeedEntry entry = (FeedEntry) context;
        switch(id) {
            case 0:
                this.linkType = value;
                return;
            case 1:
                this.enclosureUrl = value;
                // The type stored by the earlier id 0 call decides: 'image/png' qualifies,
                // 'audio/mpeg' does not.
                if (this.linkType != null && this.linkType.indexOf("image") != -1) {
                    entry.setField("thumb", this.enclosureUrl);
                    return;
                }
                return;
            // Other ids are ignored.
            default:
        }
    }
}
