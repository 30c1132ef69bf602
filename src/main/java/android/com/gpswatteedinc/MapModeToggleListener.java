/*
 * Map-type button that steps mapMode through 1, 2, 3 and back to 1, then applies it via
 * cycleMapType.
 */
package android.com.gpswatteedinc;

import android.view.View;

class MapModeToggleListener implements View.OnClickListener {
final mp2 mapScreen;

	MapModeToggleListener(mp2 map) {
		this.mapScreen = map;
	}

	@Override
	public void onClick(View v) {
		mapScreen.mapMode++;
		if (mapScreen.mapMode > 3) { mapScreen.mapMode =1; }
		mapScreen.cycleMapType();
	}
}
