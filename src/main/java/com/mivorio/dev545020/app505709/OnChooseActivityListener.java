/*
 * A single-method veto callback, checked before each choice.
 */
package com.mivorio.dev545020.app505709;

/**
 * Asked before a choice is recorded; true cancels it.
 */
public interface OnChooseActivityListener {
    boolean shouldCancel();
}
