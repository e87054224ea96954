package com.mivorio.dev545020.app505709;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Provider that attaches nothing, takes no height, is never visible and never shows an ad.
 */
public final class NoOpAdProvider extends ActionHandlerBase {
	@Override
	public final boolean attachAd(Activity activity, ViewGroup parent, AdConfig adConfig) {
		// Note: No need to do anything here

		return false;
	}

	@Override
	protected final int getAdHeight() {
		// Note: No ad to drive height
		
		return 0;
	}

	@Override
	protected final boolean isVisible() {
		// Note: No ad so never visible

		return false;
	}

	@Override
	protected final boolean showAd(Activity activity, View view) {
		// Note: No ad to show

		return false;
	}
}
