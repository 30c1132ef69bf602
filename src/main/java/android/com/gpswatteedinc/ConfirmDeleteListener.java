/*
 * Handles the positive button of the delete-file dialog built by FileItemClickListener; its
 * onClick takes no action, so the dialog just closes.
 */
package android.com.gpswatteedinc;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final FileItemClickListener parent;
	ConfirmDeleteListener(FileItemClickListener parent){
		this.parent = parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	   
   }
}
