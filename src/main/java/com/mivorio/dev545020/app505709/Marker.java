/*
 * Empty interface with no members, so implementing it only marks a type.
 */
package com.mivorio.dev545020.app505709;

public abstract interface Marker {}
