/*
 * Four constants; reordering them changes each constant's ordinal.
 */
package com.mivorio.dev545020.app505709;

/**
 * States of a media player, in the order PlayerStateSwitchMap maps.
 */
public enum PlayerState {
    Preparing,
    Stopped,
    Playing,
    Paused
}
