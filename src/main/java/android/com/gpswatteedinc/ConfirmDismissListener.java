/*
 * Dialog button listener that holds the map activity; its onClick takes no action, so pressing the
 * button only lets the dialog close.
 */
package android.com.gpswatteedinc;

import android.content.DialogInterface;

class ConfirmDismissListener implements DialogInterface.OnClickListener {
		final  gpswatteedin mapActivity;
		ConfirmDismissListener(gpswatteedin mapActivity){
			this.mapActivity = mapActivity;
		}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
