/*
 * Dialog button handler that starts a new job: it resets the activity state, relabels the header,
 * counts the job and hides the recording buttons.
 */
package android.com.gpswatteedinc;

import android.content.DialogInterface;
import android.view.View;

class ResetTripListener implements DialogInterface.OnClickListener {
      final gpswatteedin activity;

      ResetTripListener(gpswatteedin activity) {
           this.activity = activity;
      }

      @Override
      public void onClick(DialogInterface dialog, int id) {
    	  activity.resetState();
		activity.mapView.invalidate();
		GeoCalc.headerLabel.setText("เริ่มงานใหม่ " + GeoCalc.jobName);
		GeoCalc.footerLabel.setText("");
		GeoCalc.newJobCount++;
		// enabledFlag 0 lets GpsLocationListener show buttons again on the next fix with accuracy
		// of 30 or better.
		GeoCalc.enabledFlag = 0;
		GeoCalc.recordingOn = 0;
		// The start/stop image matches the mode: start for continuous mode 2, otherwise the point
		// image.
		if (GeoCalc.recordMode == 2) {
			activity.startStopButton.setBackgroundResource(R.drawable.start);
		} else {
			activity.startStopButton.setBackgroundResource(R.drawable.pakmud);
		}
		activity.startStopButton.setVisibility(View.INVISIBLE);
		activity.backPakmudButton.setVisibility(View.INVISIBLE);
		activity.pakmudComputeButton.setVisibility(View.INVISIBLE);
      }
}
