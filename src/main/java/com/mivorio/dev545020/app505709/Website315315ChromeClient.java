/*
 * Binds the shared WebsiteChromeClient behavior to the Website315315 screen.
 */
package com.mivorio.dev545020.app505709;

final class Website315315ChromeClient extends WebsiteChromeClient {
    Website315315ChromeClient(Website315315 activity) {
        super(activity);
    }
}
