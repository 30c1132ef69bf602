/*
 * Zooms the map in by raising scaleValue by 0.15. It records a step of 0.15 and direction 1,
 * clears fitToData and dragging, and redraws the map.
 */
package android.com.gpswatteedinc;

import android.view.View;

class ZoomInListener implements View.OnClickListener {
	final  gpswatteedin mapActivity;
	ZoomInListener(gpswatteedin mapActivity){
		this.mapActivity = mapActivity;
	}
	
	@Override
	public void onClick(View v) {
		GeoCalc.zoomStep = 0.15F;
		GeoCalc.scaleValue = (float) (GeoCalc.scaleValue + 0.15);
		GeoCalc.fitToData = 0; 
		GeoCalc.dragging = 0;
		GeoCalc.zoomDirection = 1;
		mapActivity.mapView.invalidate();
  		}
	}
