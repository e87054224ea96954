/*
 * Runnable showing the stored message as a short Toast; Toast needs a thread with a Looper, so run
 * it on such a thread, for example the main thread.
 */
package com.mivorio.dev545020.app505709;

import android.widget.Toast;

final class ServiceToast implements Runnable {
    final RssService service;
    String message;

    public ServiceToast(RssService service, String message) {
        this.service = service;
        this.message = message;
    }

    /**
     * Uses the service as context.
     */
    @Override
    public final void run() {
        Toast.makeText(this.service, this.message, Toast.LENGTH_SHORT).show();
    }
}
