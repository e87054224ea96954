/*
 * Reflects page-load progress on the Website321057 screen, recording the state in its
 * progressShown flag before showing or hiding the indicator.
 */
package com.mivorio.dev545020.app505709;

final class Website321057WebClient extends WebsiteWebClient {
    private final Website321057 activity;

    Website321057WebClient(Website321057 activity) {
        this.activity = activity;
    }

    @Override
    final void setProgressShown(boolean shown) {
        activity.progressShown = shown;
        if (shown) {
            activity.showProgress();
        } else {
            activity.hideProgress();
        }
    }
}
