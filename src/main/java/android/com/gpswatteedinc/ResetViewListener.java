/*
 * Resets map interaction state: it clears fitToData and dragging, sets boxMode to 1 and
 * boxDragging to -1. It does not ask for a redraw, so the change takes effect on the next draw.
 */
package android.com.gpswatteedinc;

import android.view.View;

class ResetViewListener implements View.OnClickListener {
	final  gpswatteedin mapActivity;
	ResetViewListener(gpswatteedin mapActivity){
		this.mapActivity = mapActivity;
	}
	
	@Override
	public void onClick(View v) {
		GeoCalc.fitToData = 0;
		GeoCalc.dragging = 0; 
		GeoCalc.boxMode = 1;
		GeoCalc.boxDragging = -1;


	}
	}
