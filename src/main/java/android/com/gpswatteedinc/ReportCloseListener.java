/*
 * Closes the report screen by finishing the Report activity.
 */
package android.com.gpswatteedinc;

import android.view.View;

class ReportCloseListener implements View.OnClickListener {
	final  Report rep;
	
	ReportCloseListener(Report rep){
		this.rep = rep;
	}
	
	@Override
	public void onClick(View v) {
	
		rep.finish();
		 
	
	}
  }
