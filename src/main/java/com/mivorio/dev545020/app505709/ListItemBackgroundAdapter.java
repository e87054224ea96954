/*
 * Extends the base list adapter's getView to give each row a background that draws the list as a
 * grouped panel. A single item gets a single-panel background; otherwise the first row gets a top,
 * the last a bottom and the rest a middle background. In stretched mode only top and middle shapes
 * are used.
 */
package com.mivorio.dev545020.app505709;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class ListItemBackgroundAdapter extends BaseListAdapter {

	private int groupMode = 0;
	private int cornerStyle = 3;
	private boolean stretched;
	private int defaultBackground = R.drawable.dash_list_selector_holo_light_000;
	private int topStretchedBackground = R.drawable.selector_panel_list_top_when_stretched_000;
	private int middleStretchedBackground = R.drawable.selector_panel_list_middle_when_stretched_000;
	private int singleBackground = R.drawable.selector_panel_list_single_000;
	private int topBackground = R.drawable.selector_panel_list_top_000;
	private int middleBackground = R.drawable.selector_panel_list_middle_000;
	private int bottomBackground = R.drawable.selector_panel_list_bottom_000;

	public ListItemBackgroundAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		View view = super.getView(index, convertView, parent);
		if (view != null) {
			// A groupMode or cornerStyle of 0 turns grouping off, and every row gets the plain
			// selector background.
			if (this.groupMode == 0 || this.cornerStyle == 0) {
				view.setBackgroundResource(this.defaultBackground);
			} else if (this.stretched) {
				if (index == 0) {
					view.setBackgroundResource(this.topStretchedBackground);
				} else {
					view.setBackgroundResource(this.middleStretchedBackground);
				}
			} else if (index == 0) {
				if (super.getCount() == 1) {
					view.setBackgroundResource(this.singleBackground);
				} else {
					view.setBackgroundResource(this.topBackground);
				}
			} else if (index == super.getCount() - 1) {
				view.setBackgroundResource(this.bottomBackground);
			} else {
				view.setBackgroundResource(this.middleBackground);
			}
		}
		return view;
	}
}
