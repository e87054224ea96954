/*
 * Holds one shared NoArgTag2 instance, created when this class initialises.
 */
package com.mivorio.dev545020.app505709;

final class NoArgTagHolder2 {

    public static final NoArgTag2 tag = new NoArgTag2((byte) 0);
}
