/*
 * Binds the shared WebsiteDownloadListener behavior to the Website315315 screen.
 */
package com.mivorio.dev545020.app505709;

final class Website315315DownloadListener extends WebsiteDownloadListener {
    Website315315DownloadListener(Website315315 activity) {
        super(activity);
    }
}
