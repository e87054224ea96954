/*
 * A stateless class, created only through a package-private constructor that ignores its byte.
 */
package com.mivorio.dev545020.app505709;

public final class NoArgTag {

    private NoArgTag() {
    }

    NoArgTag(byte marker) {
        this();
    }
}
