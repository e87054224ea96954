/*
 * Sets the entry link from a link typed text/html or with a null type whose rel is self, alternate
 * or null, and sets media link and thumbnail from an image-typed enclosure link. Unlike
 * AtomLinkRule, rel comes at id 0 and type at id 1.
 */
package com.mivorio.dev545020.app505709;

import com.b.a.a.a;
import com.b.a.a.c;

final class LinkRule extends a {
    final FeedParserState parser;
    /**
     * These keep their values across calls; rel and type must arrive before the href at id 2 that
     * acts on them.
     */
    private String href;
    private String rel;
    private String mimeType;

    LinkRule(FeedParserState parser, c type, String path, String... attributes) {
        super(type, path, attributes);
        this.rel = "";
        this.mimeType = "";
        this.href = "";
        this.parser = parser;
    }

    @Override
    public final void a(int id, String value, Object context) {
        FeedEntry entry = (FeedEntry) context;
        switch (id) {
            case 0:
                this.rel = value;
                break;
            case 1:
                this.mimeType = value;
                break;
            case 2:
                this.href = value;
                // Example: rel 'alternate' with type 'text/html' sets link; rel 'enclosure' with
                // type 'image/gif' sets media_link and thumb. No type passes both checks, so at
                // most one branch fires.
                if ((this.mimeType == null || this.mimeType.equals("text/html")) && (this.rel == null || this.rel.equals("self") || this.rel.equals("alternate"))) {
                    entry.setField("link", value);
                }
                if (!(this.mimeType == null || this.mimeType.indexOf("image") == -1 || this.rel == null || !this.rel.equals("enclosure"))) {
                    entry.setField("media_link", value);
                    entry.setField("thumb", value);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
