/*
 * Handles attributes of a matched element: the attribute at index 0, when it is not null, is
 * stored on the FeedEntry passed as context under the field name xmlbase.
 */
package com.mivorio.dev545020.app505709;

final class AttributeHandler extends com.b.a.a.a {

    final FeedParserState parser;

    AttributeHandler( FeedParserState parser, com.b.a.a.c type, String path, String... attributes) {
        super(type, path, attributes);
        this.parser = parser;
    }

    @Override
    public final void a(int attributeIndex, String value, Object context) {
        FeedEntry feedentry = (FeedEntry) context;
        // Any other attribute index falls through the switch and changes nothing.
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
