/*
 * Opens the Calc2 calculator activity from the map activity, using an explicit intent built on the
 * map's base context.
 */
package android.com.gpswatteedinc;

import android.content.Intent;
import android.view.View;

class OpenCalculatorListener implements View.OnClickListener {
	final  gpswatteedin mapActivity;
	OpenCalculatorListener(gpswatteedin mapActivity){
		this.mapActivity = mapActivity;
	}
	@Override
	public void onClick(View v) {
        Intent newIntent = new Intent(mapActivity.getBaseContext(), Calc2.class);
        mapActivity.startActivity(newIntent);	
		}
	}
