/*
 * Implemented by the manager whose slots hold the handlers. A handler reaches it through
 * ActionHandlerBase.manager.
 */
package com.mivorio.dev545020.app505709;

import android.app.Activity;
import android.view.View;

/**
 * What a banner handler asks of its manager: the next network after a failure, or a reset after
 * a success.
 */
public interface FallbackManagerInterface {
    void resetFallbackIndex();

    void getNextFallbackNetwork(Activity act, View parent);
}
