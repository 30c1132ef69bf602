package android.com.gpswatteedinc;

import android.view.View;

/**
 * Button that closes the parcel being recorded.
 */
class ActionBListener implements View.OnClickListener {
final gpswatteedin activity;

	ActionBListener(gpswatteedin activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeParcel();
	}
}
