/*
 * Reflects page-load progress on the Website315315 screen, recording the state in its
 * progressShown flag before showing or hiding the indicator.
 */
package com.mivorio.dev545020.app505709;

final class Website315315WebClient extends WebsiteWebClient {
    private final Website315315 activity;

    Website315315WebClient(Website315315 activity) {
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
