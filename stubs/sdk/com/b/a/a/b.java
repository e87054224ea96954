/*
 * Stand-in for the path-rule XML parser library the feed rules extend (com.b.a.a), written from
 * the app's callers: the type of the rule lists, with the callbacks the parser makes on a rule.
 */
package com.b.a.a;

public interface b<T> {
    c a();

    String b();

    String[] c();

    void a(String text, T context);

    void a(int index, String value, T context);

    void a(boolean start, T context);
}
