/*
 * A placement type with a single value, which also serves as the ActionContext given to handlers.
 */
package com.mivorio.dev545020.app505709;

/**
 * The ad placement a screen asks for. Every screen asks for NONE: no banner.
 */
public enum AdConfig implements ActionContext {
    NONE
}
