/*
 * Gives the Website321529 screen the shared download hand-off of WebsiteDownloadListener
 * unchanged.
 */
package com.mivorio.dev545020.app505709;

final class Website321529DownloadListener extends WebsiteDownloadListener {
    Website321529DownloadListener(Website321529 activity) {
        super(activity);
    }
}
