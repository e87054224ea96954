package com.mivorio.dev545020.app505709;

/**
 * Banner slot 14 of FallbackManager. No network is configured for it, so it keeps every default
 * of ActionHandlerBase: disabled, no layout, and it shows nothing.
 */
public final class FallbackNetwork14 extends ActionHandlerBase {
}
