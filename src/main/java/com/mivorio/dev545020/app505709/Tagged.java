/*
 * Empty interface declaring no methods, usable only as a type marker.
 */
package com.mivorio.dev545020.app505709;

public interface Tagged {
}
