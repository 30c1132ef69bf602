package android.com.gpswatteedinc;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picking a list item stores its text in GeoCalc.jobName, then loads it.
 */
class LocationItemClickListener implements AdapterView.OnItemClickListener {
      /**
       * Main activity whose loadFile and openDialog this handler uses.
       */
      final gpswatteedin activity;

      LocationItemClickListener(gpswatteedin activity) {
           this.activity = activity;
      }

      @Override
      public void onItemClick(AdapterView parent, View v, int position, long id) {
           // The item's text is stored first, so the job name is in place when loadFile runs.
           GeoCalc.jobName = parent.getItemAtPosition(position).toString();
           activity.loadFile();
           // With enabledFlag 1, GpsLocationListener keeps all three recording buttons hidden.
           GeoCalc.enabledFlag = 1;
           // Closes the list dialog once the job is loaded.
           activity.openDialog.dismiss();
      }
}
