/*
 * Binds the shared WebsiteDownloadListener behavior to the Website315591 screen.
 */
package com.mivorio.dev545020.app505709;

final class Website315591DownloadListener extends WebsiteDownloadListener {
    Website315591DownloadListener(Website315591 activity) {
        super(activity);
    }
}
