package android.com.gpswatteedinc;

import android.view.View;

/**
 * Resets the view counters without calling invalidate, so the map does not redraw immediately.
 */
class ResetViewListener implements View.OnClickListener {
	final  gpswatteedin mapActivity;
	ResetViewListener(gpswatteedin mapActivity){
		this.mapActivity = mapActivity;
	}
	
	@Override
	public void onClick(View v) {
		GeoCalc.versionCode = 0;
		GeoCalc.pageIndex = 0; 
		GeoCalc.countB = 1;
		GeoCalc.countC = -1;


	}
	}
