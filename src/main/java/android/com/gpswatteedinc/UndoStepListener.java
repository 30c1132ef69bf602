/*
 * Steps the map view back one entry in GeoCalc's history arrays and redraws. It restores span,
 * origin, padded bounds and scale from the earlier slot. It also clears fitToData, dragging and
 * boxMode, and sets skipHistoryStore to 1 before invalidating the map. When historySlot is 1 or
 * lower, nothing changes.
 */
package android.com.gpswatteedinc;

import android.view.View;

class UndoStepListener implements View.OnClickListener {
	final  gpswatteedin mapActivity;
	UndoStepListener(gpswatteedin mapActivity){
		this.mapActivity = mapActivity;
	}
	
	@Override
	public void onClick(View v) {
		// Stopping above 1 keeps historySlot from reaching 0, so index 1 is the oldest saved view
		// reachable.
		if (GeoCalc.historySlot > 1){
			GeoCalc.historySlot -= 1;
			GeoCalc.worldSpan = GeoCalc.historyWorldSpan[GeoCalc.historySlot];
    		GeoCalc.originX = GeoCalc.historyOriginX[GeoCalc.historySlot];
    		GeoCalc.originY = GeoCalc.historyOriginY[GeoCalc.historySlot];
    		GeoCalc.paddedMaxX = GeoCalc.historyPaddedMaxX[GeoCalc.historySlot];
    		GeoCalc.paddedMaxY = GeoCalc.historyPaddedMaxY[GeoCalc.historySlot];
    		GeoCalc.scaleValue = GeoCalc.historyScale[GeoCalc.historySlot];
    		GeoCalc.fitToData = 0; 
    		GeoCalc.dragging = 0;
    		GeoCalc.boxMode = 0;
    		GeoCalc.skipHistoryStore =  1;
    		mapActivity.mapView.invalidate();
            }
   		}
	}
