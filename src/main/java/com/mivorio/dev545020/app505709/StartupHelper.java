/*
 * Holds the start-up step shared by every screen's onCreate: preparing IntentLauncher.
 */
package com.mivorio.dev545020.app505709;

import android.app.Activity;

public final class StartupHelper {
    /**
     * Called last in each screen's onCreate: the launcher that its links and taps go through is
     * made ready.
     */
    public static void run(Activity activity) {
        IntentLauncher.prepare();
    }
}
