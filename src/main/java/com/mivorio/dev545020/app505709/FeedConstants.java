/*
 * Declares an empty final class with no constants and no behavior.
 */
package com.mivorio.dev545020.app505709;

public final class FeedConstants {
}
