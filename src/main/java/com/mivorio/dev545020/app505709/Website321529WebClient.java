/*
 * Binds shared page-load handling to Website321529: a load's start or finish stores the activity's
 * progress flag, then shows or hides its progress icon.
 */
package com.mivorio.dev545020.app505709;

final class Website321529WebClient extends WebsiteWebClient {
    private final Website321529 activity;

    Website321529WebClient(Website321529 activity) {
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
