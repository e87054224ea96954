/*
 * Gives the Website321529 screen the shared location prompt of WebsiteChromeClient, with no
 * changes.
 */
package com.mivorio.dev545020.app505709;

final class Website321529ChromeClient extends WebsiteChromeClient {
    Website321529ChromeClient(Website321529 activity) {
        super(activity);
    }
}
