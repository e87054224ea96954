/*
 * Binds the shared WebsiteChromeClient behavior to the Website315591 screen.
 */
package com.mivorio.dev545020.app505709;

final class Website315591ChromeClient extends WebsiteChromeClient {
    Website315591ChromeClient(Website315591 activity) {
        super(activity);
    }
}
