/*
 * Menu button with two states. The first click sets distanceMode, distanceStep and fitToData,
 * clears the labels, redraws the map and changes the icon; later clicks open the options menu.
 */
package android.com.gpswatteedinc;

import android.view.View;

class ToggleMenuListener implements View.OnClickListener {
final gpswatteedin activity;

	ToggleMenuListener(gpswatteedin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.initState == 0) {
			GeoCalc.distanceMode = 0;
			GeoCalc.distanceStep = 1;
			GeoCalc.fitToData = 0;
			GeoCalc.headerLabel.setText("");
			GeoCalc.footerLabel.setText("");
			activity.mapView.invalidate();
			activity.initState = 1;
			activity.cancelAskDistButton
					.setBackgroundResource(R.drawable.menu1);
		} else {
			activity.openOptionsMenu();
		}
	}
}
