/*
 * Enum for no side, the left side or the right side, carrying no data.
 */
package com.mivorio.dev545020.app505709;

enum Side
{
    NONE,
    LEFT,
    RIGHT;

    private Side() {
    }

}
