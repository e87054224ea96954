/*
 * Action handler that opts out of everything: it is disabled, invisible for any activity and view,
 * returns false from handle, and has priority zero.
 */
package com.mivorio.dev545020.app505709;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class FallbackActionHandler extends ActionHandlerBase {
	@Override
	protected final boolean isEnabled() {
		return false;
	}

	@Override
	protected final boolean isVisibleFor(Activity activity, View view) {
		return false;
	}

	@Override
	public final boolean handle(Activity activity, ViewGroup parentView, ActionContext actionContext) {
		return false;
	}

	@Override
	protected final int getPriority() {
		return 0;
	}
}
