package com.mivorio.dev545020.app505709;

/**
 * Reads attributes of the matched element into the entry.
 */
final class AttributeHandler extends com.b.a.a.a {

    final FeedParserState parser;

    AttributeHandler( FeedParserState feedparserstate, com.b.a.a.c type, String path, String... attributes) {
        super(type, path, attributes);
        parser = feedparserstate;
    }

    @Override
    public final void a(int attributeIndex, String value, Object obj) {
        FeedEntry feedentry = (FeedEntry) obj;
        // Only attribute index 0 is used, and stored as xmlbase when not null.
        switch (attributeIndex) {
            case 0:
                if (value != null) {
                    feedentry.setField("xmlbase", value);
                    break;
                }
                break;
        }

    }

}
