/*
 * Click handler that puts distance measuring back to its first step: it resets the cancel button
 * image, the distance mode and step, and the header and footer prompts, and sets both second-point
 * coordinates to a fixed negative value.
 */
package android.com.gpswatteedinc;

import android.view.View;

class ClearSelectionListener implements View.OnClickListener {
	final  gpswatteedin mapActivity;
	ClearSelectionListener(gpswatteedin mapActivity){
		this.mapActivity = mapActivity;
	}
	
	@Override
	public void onClick(View v) {
		mapActivity.cancelAskDistButton.setBackgroundResource(R.drawable.canceldist);
		GeoCalc.distanceMode = 1;
		mapActivity.initState = 0;
		GeoCalc.distanceStep = 1;
		GeoCalc.fitToData = 0; 
		GeoCalc.headerLabel.setText("วัดระยะ    เลือกหมุดแรก"); 
		GeoCalc.footerLabel.setText("");
		GeoCalc.secondEasting = -9999.999999;
		GeoCalc.secondNorthing = -9999.999999;
		}
	}
