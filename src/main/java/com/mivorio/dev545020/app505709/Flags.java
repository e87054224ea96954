/*
 * Two static counters starting at zero and a feature check that always returns false.
 */
package com.mivorio.dev545020.app505709;

public final class Flags {
    public static int flagOne = 0;
    public static int flagTwo = 0;

    public static boolean isFeatureOn() {
        return false;
    }
}
