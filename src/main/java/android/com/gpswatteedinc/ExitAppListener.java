/*
 * Dialog button handler that ends the main activity by calling its finish method when the button
 * is pressed.
 */
package android.com.gpswatteedinc;

import android.content.DialogInterface;

class ExitAppListener implements DialogInterface.OnClickListener {
      final gpswatteedin activity;

      ExitAppListener(gpswatteedin activity) {
           this.activity = activity;
      }

      @Override
      public void onClick(DialogInterface dialog, int id) {
           activity.finish();
      }
}
