package android.com.gpswatteedinc;

import android.view.View;

/**
 * In mode 2 this toggles continuous recording; otherwise each tap records one point.
 */
class StartStopListener implements View.OnClickListener {
final gpswatteedin activity;

	StartStopListener(gpswatteedin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (GeoCalc.recordMode == 2) {			
			if (GeoCalc.recordingOn == 0) {
				GeoCalc.recordingOn = 1;
				activity.startStopButton.setBackgroundResource(R.drawable.stop);
			} else {
				// Stopping closes the parcel and hides the button until the next GPS fix shows it
				// again.
				GeoCalc.recordingOn = 0;
				activity.closeParcel();
				activity.startStopButton.setVisibility(View.INVISIBLE);
			}
		} else {
			activity.recordPoint();
		}
	}
}
