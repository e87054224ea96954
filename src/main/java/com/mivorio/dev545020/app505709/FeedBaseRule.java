/*
 * Passes a non-null value delivered with id 0 to the entry as 'feed_xmlbase', the base that later
 * xml:base and link values are resolved against.
 */
package com.mivorio.dev545020.app505709;

import com.b.a.a.a;
import com.b.a.a.c;

final class FeedBaseRule extends a {
    final FeedParserState parser;

    FeedBaseRule(FeedParserState parser, c type, String path, String... attributes) {
        super(type, path, attributes);
        this.parser = parser;
    }

    @Override
    public final void a(int id, String value, Object context) {
        FeedEntry entry = (FeedEntry) context;
        switch (id) {
            case 0:
                // A null value leaves any earlier feed base in place; other ids do nothing.
                if(value != null){
                    entry.setField("feed_xmlbase", value);
                }
        }
    }
}
