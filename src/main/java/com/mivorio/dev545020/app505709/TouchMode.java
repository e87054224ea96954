/*
 * Enum of five touch modes, carrying no data or behaviour.
 */
package com.mivorio.dev545020.app505709;

public enum TouchMode
{
    Center,
    Move,
    Zoom,
    Layout,
    Reset
}
