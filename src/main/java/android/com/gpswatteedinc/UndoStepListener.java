package android.com.gpswatteedinc;

import android.view.View;

/**
 * Restores the previous saved view from the GeoCalc arrays; index 1 is the lowest step it goes
 * back to.
 */
class UndoStepListener implements View.OnClickListener {
	final  gpswatteedin mapActivity;
	UndoStepListener(gpswatteedin mapActivity){
		this.mapActivity = mapActivity;
	}
	
	@Override
	public void onClick(View v) {
		// Stopping above 1 keeps colorA from reaching 0, so index 1 is the oldest saved view
		// reachable.
		if (GeoCalc.colorA > 1){
			GeoCalc.colorA -= 1;
			GeoCalc.fontScale = GeoCalc.floatsE[GeoCalc.colorA];
    		GeoCalc.valueG = GeoCalc.valuesX[GeoCalc.colorA];
    		GeoCalc.valueH = GeoCalc.valuesW[GeoCalc.colorA];
    		GeoCalc.valueE = GeoCalc.valuesZ[GeoCalc.colorA];
    		GeoCalc.valueF = GeoCalc.valuesY[GeoCalc.colorA];
    		GeoCalc.scaleValue = GeoCalc.floatsF[GeoCalc.colorA];
    		GeoCalc.versionCode = 0; 
    		GeoCalc.pageIndex = 0;
    		GeoCalc.countB = 0;
    		GeoCalc.modeIndex =  1;
    		mapActivity.mapView.invalidate();
            }
   		}
	}
