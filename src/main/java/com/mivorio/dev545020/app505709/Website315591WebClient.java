/*
 * Reflects page-load progress on the Website315591 screen, recording the state in its
 * progressShown flag before showing or hiding the indicator.
 */
package com.mivorio.dev545020.app505709;

final class Website315591WebClient extends WebsiteWebClient {
    private final Website315591 activity;

    Website315591WebClient(Website315591 activity) {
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
