/*
 * Binds the shared WebsiteChromeClient behavior to the Website321057 screen.
 */
package com.mivorio.dev545020.app505709;

final class Website321057ChromeClient extends WebsiteChromeClient {
    Website321057ChromeClient(Website321057 activity) {
        super(activity);
    }
}
