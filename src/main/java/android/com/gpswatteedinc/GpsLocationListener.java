/*
 * Location callback for the main activity. Each non-null fix is copied into the activity's
 * latitude, longitude, height and accuracy fields, and the coordinates are shown to five decimals.
 * The recording buttons, the accuracy label and the start/stop image are then updated. Accuracy
 * above 30 hides all three buttons and shows a fixed warning text. Otherwise button visibility
 * follows GeoCalc.enabledFlag, recordMode and the current parcel's vertex count, and the label and
 * image follow the accuracy band. In continuous mode a point is recorded on each fix. The provider
 * callbacks do nothing.
 */
package android.com.gpswatteedinc;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.View;

	class GpsLocationListener implements android.location.LocationListener {
		final gpswatteedin activity;

		GpsLocationListener(gpswatteedin activity) {
			this.activity = activity;
		}

		@Override
		public void onLocationChanged(Location loc) {
			if (loc != null) {
				activity.latitudeInput = loc
						.getLatitude();
				activity.longitudeInput = loc
						.getLongitude();
				activity.heightInput = loc.getAltitude();
				// getAccuracy gives a radius in metres, and every threshold below is compared
				// against it.
				activity.accuracy = loc.getAccuracy();
				activity.latLongText.setText("(" + GeoCalc.formatFiveDecimals.format(activity.latitudeInput)
						+ " , " + GeoCalc.formatFiveDecimals.format(activity.longitudeInput) + ")");
				if (activity.accuracy > 30) {
					activity.startStopButton.setVisibility(View.INVISIBLE);
					activity.backPakmudButton.setVisibility(View.INVISIBLE);
					activity.pakmudComputeButton.setVisibility(View.INVISIBLE);
					activity.latLongText.setText("(" + GeoCalc.formatFiveDecimals.format(activity.latitudeInput)
							+ " , " + GeoCalc.formatFiveDecimals.format(activity.longitudeInput) + ")");
					activity.manText.setText("สัญญาณอ่อน");
				} else {
					// enabledFlag is set to 1 when a saved job is picked from the list; while it
					// is 1, every button stays hidden.
					if (GeoCalc.enabledFlag == 1) {
						activity.startStopButton.setVisibility(View.INVISIBLE);
						activity.backPakmudButton.setVisibility(View.INVISIBLE);
						activity.pakmudComputeButton.setVisibility(View.INVISIBLE);
					} else {
						// In recordMode 1, start/stop is always shown, back appears from 2
						// vertices and compute from 4. For example, 3 vertices shows start/stop
						// and back only.
						if (GeoCalc.recordMode == 1) {
							activity.startStopButton.setVisibility(View.VISIBLE);
							activity.backPakmudButton.setVisibility(View.INVISIBLE);
							activity.pakmudComputeButton.setVisibility(View.INVISIBLE);
							if (GeoCalc.parcelVertexCount[GeoCalc.currentParcel] > 1) {
								activity.backPakmudButton.setVisibility(View.VISIBLE);
								activity.startStopButton.setVisibility(View.VISIBLE);
								activity.pakmudComputeButton.setVisibility(View.INVISIBLE);
							}
							if (GeoCalc.parcelVertexCount[GeoCalc.currentParcel] > 3) {
								activity.pakmudComputeButton.setVisibility(View.VISIBLE);
								activity.backPakmudButton.setVisibility(View.VISIBLE);
								activity.startStopButton.setVisibility(View.VISIBLE);
							}
						} else {
							// Any other mode shows only the start/stop button.
							activity.startStopButton.setVisibility(View.VISIBLE);
							activity.backPakmudButton.setVisibility(View.INVISIBLE);
							activity.pakmudComputeButton.setVisibility(View.INVISIBLE);
						}
					}
					// The bands are [20,30], [10,20), [5,10) and (0,5). Each sets its label and,
					// in recordMode 1, a button image; accuracy 12, for example, picks the second
					// band. An accuracy of exactly 0 matches no band and leaves the label and
					// image unchanged.
					if ((activity.accuracy <=30) && (activity.accuracy >= 20)) {
						activity.accuracyLabel = "แม่นยำน้อย";
						activity.latLongText.setText("(" + GeoCalc.formatFiveDecimals.format(activity.latitudeInput)
								+ " , " + GeoCalc.formatFiveDecimals.format(activity.longitudeInput) + ")");
						activity.manText.setText(activity.accuracyLabel);	
						if (GeoCalc.recordMode == 1) {
							activity.startStopButton.setBackgroundResource(R.drawable.pakmudlow);
						} else {							
							// Outside recordMode 1 the image shows start or stop according to
							// recordingOn.
							if (GeoCalc.recordingOn == 0) {
								activity.startStopButton.setBackgroundResource(R.drawable.start);
							} else {
								activity.startStopButton.setBackgroundResource(R.drawable.stop);
							}
						}
					} else if ((activity.accuracy < 20) && (activity.accuracy >=10)) {
						activity.accuracyLabel = "แม่นยำปานกลาง";
						activity.latLongText.setText("(" + GeoCalc.formatFiveDecimals.format(activity.latitudeInput)
								+ " , " + GeoCalc.formatFiveDecimals.format(activity.longitudeInput) + ")");
						activity.manText.setText(activity.accuracyLabel);
						if (GeoCalc.recordMode == 1) {
							activity.startStopButton.setBackgroundResource(R.drawable.pakmudserm);
						} else {							
							if (GeoCalc.recordingOn == 0) {
								activity.startStopButton.setBackgroundResource(R.drawable.start);
							} else {
								activity.startStopButton.setBackgroundResource(R.drawable.stop);
							}
						}
					} else if ((activity.accuracy < 10) && (activity.accuracy >=5)) {
						activity.accuracyLabel = "แม่นยำดี";
						activity.latLongText.setText("(" + GeoCalc.formatFiveDecimals.format(activity.latitudeInput)
								+ " , " + GeoCalc.formatFiveDecimals.format(activity.longitudeInput) + ")");
						activity.manText.setText(activity.accuracyLabel);
						if (GeoCalc.recordMode == 1) {
							// The [5,10) band uses the same image as the best band.
							activity.startStopButton.setBackgroundResource(R.drawable.pakmuddeemak);
						} else {							
							if (GeoCalc.recordingOn == 0) {
								activity.startStopButton.setBackgroundResource(R.drawable.start);
							} else {
								activity.startStopButton.setBackgroundResource(R.drawable.stop);
							}
						}
					} else if ((activity.accuracy < 5) && (activity.accuracy >0)) {
						activity.accuracyLabel = "แม่นยำดีมาก";
						activity.latLongText.setText("(" + GeoCalc.formatFiveDecimals.format(activity.latitudeInput)
								+ " , " + GeoCalc.formatFiveDecimals.format(activity.longitudeInput) + ")");
						activity.manText.setText(activity.accuracyLabel);
						if (GeoCalc.recordMode == 1) {
							activity.startStopButton.setBackgroundResource(R.drawable.pakmuddeemak);
						} else {							
							if (GeoCalc.recordingOn == 0) {
								activity.startStopButton.setBackgroundResource(R.drawable.start);
							} else {
								activity.startStopButton.setBackgroundResource(R.drawable.stop);
							}
						}
					}					
					// In recordMode 2 with recording on, a point is taken on every fix that passes
					// the 30 check, after the buttons are updated.
					if ((GeoCalc.enabledFlag == 0) && (GeoCalc.recordMode == 2) && (GeoCalc.recordingOn == 1)) {
						activity.recordPoint();
					}
				}
			} 
		}


		/**
		 * Provider and status changes are ignored; only fixes are handled.
		 */
		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
	};
