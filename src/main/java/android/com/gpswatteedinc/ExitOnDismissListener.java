/*
 * Button handler for the dialog PasswordCheckListener shows after a matching key; it finishes the
 * activity that listener holds.
 */
package android.com.gpswatteedinc;

import android.content.DialogInterface;

class ExitOnDismissListener implements DialogInterface.OnClickListener {
	final PasswordCheckListener passwordCheck;
	ExitOnDismissListener(PasswordCheckListener passwordCheck) {	         
		this.passwordCheck = passwordCheck;
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {
		passwordCheck.activity.finish();

	}}
