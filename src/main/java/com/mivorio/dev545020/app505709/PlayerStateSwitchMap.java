/*
 * Maps each PlayerState ordinal to a case number for switch statements: Preparing 1, Stopped 2,
 * Playing 3, Paused 4, and any other state 0. Each entry is set in its own try, so a constant that
 * is missing at run time and raises NoSuchFieldError leaves only its own entry at 0.
 */
package com.mivorio.dev545020.app505709;

final class PlayerStateSwitchMap
{
    static final int[] $SwitchMap$com$mivorio$dev545020$app505709$PlayerState;

    static
    {
        $SwitchMap$com$mivorio$dev545020$app505709$PlayerState = new int[PlayerState.values().length];
        try {
            $SwitchMap$com$mivorio$dev545020$app505709$PlayerState[PlayerState.Preparing.ordinal()] = 1;
        } catch (NoSuchFieldError localNoSuchFieldError1) {
        }
        try {
            $SwitchMap$com$mivorio$dev545020$app505709$PlayerState[PlayerState.Stopped.ordinal()] = 2;
        } catch (NoSuchFieldError localNoSuchFieldError2) {
        }
        try {
            $SwitchMap$com$mivorio$dev545020$app505709$PlayerState[PlayerState.Playing.ordinal()] = 3;
        } catch (NoSuchFieldError localNoSuchFieldError3) {
        }
        try {
            $SwitchMap$com$mivorio$dev545020$app505709$PlayerState[PlayerState.Paused.ordinal()] = 4;
        } catch (NoSuchFieldError localNoSuchFieldError4) {
        }
    }
}
