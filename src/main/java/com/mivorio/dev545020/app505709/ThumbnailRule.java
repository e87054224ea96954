/*
 * Rule that copies each value it receives into the entry thumbnail, for a media thumbnail directly
 * under an item.
 */
package com.mivorio.dev545020.app505709;

import com.b.a.a.a;
import com.b.a.a.c;

final class ThumbnailRule extends a {
    final FeedRules owner;

    ThumbnailRule(FeedRules owner, c type, String path, String... attributes) {
        super(type, path, attributes);
        this.owner = owner;
    }

    /**
     * The id is ignored; the last value wins.
     */
    @Override
    public final void a(int id, String value, Object context) {
        FeedEntry entry = (FeedEntry) context;
        entry.setField("thumb", value);
    }
}
