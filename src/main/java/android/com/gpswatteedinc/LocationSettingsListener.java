/*
 * Dialog button handler that starts the system location-source settings screen from the main
 * activity.
 */
package android.com.gpswatteedinc;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsListener implements DialogInterface.OnClickListener {
      final gpswatteedin activity;

      LocationSettingsListener(gpswatteedin activity) {
           this.activity = activity;
      }

      @Override
      public void onClick(DialogInterface dialog, int id) {
           //---calls the Settings application so user
           //---can turn on GPS---
           Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
           // The settings screen runs as a separate activity; this one is not finished and resumes
           // when the user comes back.
           activity.startActivity(intent);
      }
}
