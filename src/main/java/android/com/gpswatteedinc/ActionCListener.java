/*
 * Button handler that removes a point by calling the activity's removePoint on each click.
 */
package android.com.gpswatteedinc;

import android.view.View;

class ActionCListener implements View.OnClickListener {
final gpswatteedin activity;

	ActionCListener(gpswatteedin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.removePoint();
	}
}
