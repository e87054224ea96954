/*
 * Binds the shared WebsiteDownloadListener behavior to the Website321057 screen.
 */
package com.mivorio.dev545020.app505709;

final class Website321057DownloadListener extends WebsiteDownloadListener {
    Website321057DownloadListener(Website321057 activity) {
        super(activity);
    }
}
