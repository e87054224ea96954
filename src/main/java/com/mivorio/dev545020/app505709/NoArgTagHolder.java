/*
 * Holds one shared NoArgTag instance, created when this class initialises.
 */
package com.mivorio.dev545020.app505709;

final class NoArgTagHolder {

    public static final NoArgTag tag = new NoArgTag((byte) 0);
}
