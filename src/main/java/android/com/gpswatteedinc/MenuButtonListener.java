/*
 * Button handler that calls the activity's saveFile on each click and does nothing else.
 */
package android.com.gpswatteedinc;

import android.view.View;

class MenuButtonListener implements View.OnClickListener {
final gpswatteedin activity;

	MenuButtonListener(gpswatteedin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveFile();
	}
}
