/*
 * Adds no members to OptionBase; it serves only as a distinct type.
 */
package com.mivorio.dev545020.app505709;

public interface OptionalSetting extends OptionBase {
}
