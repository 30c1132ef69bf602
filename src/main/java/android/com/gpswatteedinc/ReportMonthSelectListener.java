/*
 * Selection listener for the month spinner. Both callbacks take no action, because the summary
 * listener reads the selected position itself when pressed.
 */
package android.com.gpswatteedinc;

import android.view.View;
import android.widget.AdapterView;

class ReportMonthSelectListener implements AdapterView.OnItemSelectedListener {
	final  Report rep;
	
	ReportMonthSelectListener(Report rep){
		this.rep = rep;
		
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View view, int pos, long id) {    
	}

	@Override
	public void onNothingSelected(AdapterView parent) {

    	}
	}
