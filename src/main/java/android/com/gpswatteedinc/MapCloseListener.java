/*
 * Close button for the map screen; each click finishes the map activity.
 */
package android.com.gpswatteedinc;

import android.view.View;

class MapCloseListener implements View.OnClickListener {
final mp2 mapScreen;

	MapCloseListener(mp2 map) {
		this.mapScreen = map;
	}

	@Override
	public void onClick(View v) {
		mapScreen.finish();
	}
}
