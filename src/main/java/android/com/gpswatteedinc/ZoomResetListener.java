/*
 * Sets the map back to fit-to-data display: fitToData becomes 1, the scale goes back to 1.0, any
 * drag ends, and the map is redrawn.
 */
package android.com.gpswatteedinc;

import android.view.View;

class ZoomResetListener implements View.OnClickListener {
	final  gpswatteedin mapActivity;
	ZoomResetListener(gpswatteedin mapActivity){
		this.mapActivity = mapActivity;
	}
	
	@Override
	public void onClick(View v) {
		GeoCalc.fitToData = 1; 
		GeoCalc.scaleValue = 1.0F;
		GeoCalc.dragging = 0;
		mapActivity.mapView.invalidate();
  		}
	}
