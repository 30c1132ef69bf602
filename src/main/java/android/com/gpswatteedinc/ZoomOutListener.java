/*
 * Zooms out by 0.15, but only while scaleValue is at least 0.30, so a press never takes the scale
 * much below 0.15. From 1.0, presses give 0.85, 0.70, 0.55, 0.40 and 0.25, then stop. It records
 * direction -1 and redraws.
 */
package android.com.gpswatteedinc;

import android.view.View;

class ZoomOutListener implements View.OnClickListener {
	final  gpswatteedin mapActivity;
	ZoomOutListener(gpswatteedin mapActivity){
		this.mapActivity = mapActivity;
	}
	
	@Override
	public void onClick(View v) {
		if (GeoCalc.scaleValue >= .30) {
			GeoCalc.scaleValue = (float) (GeoCalc.scaleValue - 0.15);
			GeoCalc.zoomStep = 0.15F; 
			GeoCalc.fitToData = 0; 
			GeoCalc.dragging = 0;
			GeoCalc.zoomDirection = -1;
			mapActivity.mapView.invalidate();
			}
  		}
	}
