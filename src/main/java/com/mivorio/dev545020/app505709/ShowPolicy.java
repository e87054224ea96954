/*
 * Five constants naming when an action runs relative to showing; no behavior is attached here.
 */
package com.mivorio.dev545020.app505709;

public enum ShowPolicy {
    RUN_BEFORE_SHOWING,
    RUN_AFTER_SHOWING,
    RUN_ON_CLOSED,
    RUN_ON_CLOSED_OR_FAILED,
    HANDLED_BY_SUBCLASS
}
