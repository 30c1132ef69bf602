/*
 * Touch listener that returns false for every event, so the touch is not consumed and the view's
 * own handling still runs.
 */
package android.com.gpswatteedinc;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
	final gpswatteedin mapActivity;
	
	NoOpTouchListener(gpswatteedin mapActivity){
		this.mapActivity = mapActivity;
	}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return false;
		}
	}
