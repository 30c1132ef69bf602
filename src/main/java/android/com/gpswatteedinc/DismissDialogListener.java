/*
 * Dialog button handler with an empty click method, so pressing the button has no effect of its
 * own.
 */
package android.com.gpswatteedinc;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
      final gpswatteedin activity;

      DismissDialogListener(gpswatteedin activity) {
           this.activity = activity;
      }

      @Override
      public void onClick(DialogInterface dialog, int id) {
      }
}
