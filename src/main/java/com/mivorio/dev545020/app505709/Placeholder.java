/*
 * Empty final class with no fields or methods.
 */
package com.mivorio.dev545020.app505709;

public final class Placeholder {
}
