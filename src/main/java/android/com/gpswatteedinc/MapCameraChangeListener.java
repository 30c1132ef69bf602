/*
 * Camera-change callback for the map screen that fits the view to the route bounds once
 * currentParcel is above 1.
 */
package android.com.gpswatteedinc;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

class MapCameraChangeListener implements GoogleMap.OnCameraChangeListener {
final mp2 mapScreen;

	MapCameraChangeListener(mp2 map) {
		this.mapScreen = map;
	}

	@Override
	public void onCameraChange(CameraPosition position) {
		// Moves the camera to the route once, then unregisters this listener
		if (GeoCalc.currentParcel > 1) {
			// The 50-pixel padding keeps the route off the edges. While currentParcel is 1 or
			// less, the camera is left alone and the listener stays registered.
			mapScreen.map.moveCamera(CameraUpdateFactory.newLatLngBounds(mapScreen.routeBounds.build(), 50));
			mapScreen.map.setOnCameraChangeListener(null);
		}

	}
}
