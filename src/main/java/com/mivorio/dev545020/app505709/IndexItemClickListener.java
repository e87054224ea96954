/*
 * Opens the content screen for a tapped index cell. It passes the cell's position as the
 * index_position extra and clears any activities above an existing instance of that screen.
 */
package com.mivorio.dev545020.app505709;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class IndexItemClickListener implements AdapterView.OnItemClickListener {
	final Gallery67965 gallery;

	IndexItemClickListener(Gallery67965 gallery) {
		this.gallery = gallery;
	}

	@Override
	final public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		try {
			// The class is looked up by name; if it cannot be found, the tap does nothing.
			Class<?> contentClass = Class.forName("com.mivorio.dev545020.app505709.Gallery67965_Content");

			Intent indexIntent = new Intent(gallery, contentClass);
			indexIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			indexIntent.putExtra("index_position", position);
			ActivityLauncher.startIntent(gallery, indexIntent);
		} catch (ClassNotFoundException e) {
		}
	}
}
