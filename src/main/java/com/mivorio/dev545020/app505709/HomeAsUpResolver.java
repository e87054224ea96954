/*
 * Decides once whether home-as-up applies: it is true unless the policy is exactly "none" and the
 * activity has no parent. Later calls return the cached answer and ignore their arguments.
 */
package com.mivorio.dev545020.app505709;

import android.app.Activity;

public final class HomeAsUpResolver {
	private boolean homeAsUp;
	private boolean resolved;

	public final boolean shouldUseHomeAsUp(Activity context, String homeAsUpPolicy) {
		if (!this.resolved) {

			this.homeAsUp = (!"none".equals(homeAsUpPolicy) || ActionBarHelper.getParentActivity(context) != null);
			this.resolved = true;
		}
		return this.homeAsUp;
	}
}
