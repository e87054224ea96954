package com.mivorio.dev545020.app505709;

/**
 * What an action handler is asked to act with; AdConfig is one.
 */
public interface ActionContext {
}
