/*
 * Totals the members table for the month and year chosen on the Report screen. It shows the row
 * count, the summed area through GeoCalc.thaiArea, and the summed cost in baht. Each row adds the
 * absolute value of column 4 to area, and that area times column 5 divided by 1600 to cost.
 */
package android.com.gpswatteedinc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

class ReportSummaryListener implements View.OnClickListener {
	final  Report rep;
	
	ReportSummaryListener(Report rep){
		this.rep = rep;
	}
	
	@Override
	public void onClick(View v) {
		double area = 0;
		double cost = 0; 
		int iCounter = 0;
		int iMonth = 0;
		int iYear = 0;
		int iMode = 0;
		Cursor cursor;

		DatabaseHelper mDbHelper = new DatabaseHelper(rep.getBaseContext());
        SQLiteDatabase mDb = mDbHelper.getReadableDatabase();
        
		
		iMonth = rep.monthSpinner.getSelectedItemPosition();
		// Year position 3, for example, gives year 2558.
		iYear = rep.yearSpinner.getSelectedItemPosition() + 2555;
		iMode = 0; //per month
		// Position 12 is the whole-year entry, so only the year is matched.
		if(iMonth == 12){
			iMode  = 1;
			}
    	if (iMode == 0){
    		cursor = mDb.query("members", new String[] {
    				"*"}, "month=? AND year=?" ,
    	        		new String[]{String.valueOf(iMonth),String.valueOf(iYear)},  null, null, null, null);
     	}
    	else{
    		cursor = mDb.query("members", new String[] {
    				"*"}, "year=?" ,
    	        		new String[]{String.valueOf(iYear)}, null, null, null, null);
     	}
   
	    
    	if (cursor != null){
	    	if (cursor.moveToFirst()) {
	    		do {
	    			iCounter += 1;
	    			// Math.abs makes a negative stored area count as positive; text that is not a
	    			// number makes parseDouble throw.
	    			area = area +  Math.abs(Double.parseDouble(cursor.getString(4)));
	    			// For example, an area of 3200 with column 5 at 500 adds 1000 to cost.
	    			cost = cost + ((Math.abs(Double.parseDouble(cursor.getString(4))) * 
	    					 (Double.parseDouble(cursor.getString(5)))) / 1600);
	    		} while (cursor.moveToNext());
	    	}
	    		
	    }	
    	// The cursor and database are closed before the views are updated.
    	cursor.close();
    	mDb.close();
		
    	rep.costHeader.setVisibility(View.VISIBLE);
    	rep.costText.setVisibility(View.VISIBLE);

    	rep.areaHeader.setVisibility(View.VISIBLE);
    	rep.areaText.setVisibility(View.VISIBLE);

		rep.memberCountHeader.setVisibility(View.VISIBLE);
		rep.memberCountText.setVisibility(View.VISIBLE);
		
		rep.memberCountText.setText("    " + iCounter + " แปลง");
		rep.areaText.setText("    " +  GeoCalc.thaiArea(area));
		rep.costText.setText("    " +  GeoCalc.formatTwoDecimals.format(cost) + " บาท");
		

		
		 
	
	}
}
