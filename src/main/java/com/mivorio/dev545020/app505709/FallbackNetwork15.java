package com.mivorio.dev545020.app505709;

/**
 * Banner slot 15 of FallbackManager. No network is configured for it, so it keeps every default
 * of ActionHandlerBase: disabled, no layout, and it shows nothing.
 */
public final class FallbackNetwork15 extends ActionHandlerBase {
}
