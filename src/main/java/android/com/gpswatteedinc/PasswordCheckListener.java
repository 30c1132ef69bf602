/*
 * Dialog button handler that checks the key typed into an EditText against the activity's
 * licenseKey. A match stores an encoded copy in the activity's SharedPreferences under "dd2" and
 * shows a dialog whose button closes the app. An empty or wrong entry finishes the activity at
 * once.
 */
package android.com.gpswatteedinc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

class PasswordCheckListener implements DialogInterface.OnClickListener {


	final gpswatteedin activity;
	private final EditText input;

	PasswordCheckListener(gpswatteedin activity,
			final EditText input) {
		this.activity = activity;
		this.input = input;
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {
		String value = input.getText().toString();

		int l = value.length();
		if (l > 0) {
			if (value.equals(activity.licenseKey)) {
				// Stores the entered key encoded character by character
				String s1 ="";
				// i runs from 1 to l, so substring(i-1,i) takes one character per pass, and each
				// encoded piece is appended in order.
				for (int i=1; i <= l; i++) {
					String digit = value.substring(i-1,i);				
					digit = GeoCalc.encodeDigit(digit);
					s1 = s1 + digit;
				}
				SharedPreferences.Editor prEdit1 = activity.prefs.edit();
				prEdit1.putString("dd2", s1);
				// commit writes the preference synchronously before the dialog is shown.
				prEdit1.commit();
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("ลงทะเบียน");
				builder.setMessage("ลงทะเบียนเสร็จเรียบร้อยแล้ว กรุณาเปิดโปรแกรมอีกครั้ง เพื่อเริ่มใช้งาน");
				builder.setNeutralButton("ปิด", new ExitOnDismissListener(this));
				builder.show();

			} else {
				activity.finish();
			}
		} else {
			activity.finish();
		}	
	}
}
