/*
 * Button that saves a map image while the three on-screen buttons are hidden, then shows them
 * again.
 */
package android.com.gpswatteedinc;

import android.view.View;
import android.widget.ImageButton;

class MapRefreshListener implements View.OnClickListener {
final mp2 mapScreen;

	MapRefreshListener(mp2 map) {
		this.mapScreen = map;
	}

	@Override
	public void onClick(View v) {
		// The buttons are hidden so they stay out of the saved image. If saveMapImage throws, the
		// catch only prints the trace and the buttons remain invisible.
		try {
			mapScreen.cButton.setVisibility(ImageButton.INVISIBLE);
			mapScreen.sButton.setVisibility(ImageButton.INVISIBLE);
			mapScreen.switchMapButton.setVisibility(ImageButton.INVISIBLE);
			mapScreen.saveMapImage();	
			mapScreen.cButton.setVisibility(ImageButton.VISIBLE);
			mapScreen.sButton.setVisibility(ImageButton.VISIBLE);
			mapScreen.switchMapButton.setVisibility(ImageButton.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace(); }
	}
}
