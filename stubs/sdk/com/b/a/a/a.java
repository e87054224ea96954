/*
 * Stand-in for the path-rule XML parser library the feed rules extend (com.b.a.a), written from
 * the app's callers: a rule on one absolute element path, such as "/rss/channel/item/title" or
 * "/[http://www.w3.org/2005/Atom]feed/[http://www.w3.org/2005/Atom]entry". Subclasses override
 * the callback that their type calls.
 */
package com.b.a.a;

@SuppressWarnings("rawtypes")
public abstract class a implements b {
    private final c type;
    private final String path;
    private final String[] attributes;

    public a(c type, String path, String... attributes) {
        this.type = type;
        this.path = path;
        this.attributes = attributes;
    }

    @Override
    public final c a() {
        return type;
    }

    @Override
    public final String b() {
        return path;
    }

    @Override
    public final String[] c() {
        return attributes;
    }

    @Override
    public void a(String text, Object context) {
    }

    @Override
    public void a(int index, String value, Object context) {
    }

    @Override
    public void a(boolean start, Object context) {
    }
}
