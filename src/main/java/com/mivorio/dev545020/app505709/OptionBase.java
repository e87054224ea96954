package com.mivorio.dev545020.app505709;

/**
 * Common type of the screens' options; it declares no members.
 */
public interface OptionBase {
}
