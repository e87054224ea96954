/*
 * Stand-in for the path-rule XML parser library the feed rules extend (com.b.a.a), written from
 * the app's callers: what a rule listens for.
 */
package com.b.a.a;

public enum c {
    /** The element's text, given when the element ends. */
    CHARACTER,
    /** Each named attribute of the element, in the order given, null when absent. */
    ATTRIBUTE,
    /** The element's start and end. */
    TAG
}
