/*
 * Report screen for a chosen month and year. It shows plot count, total area and total cost after
 * the summary button is pressed. bindViews fills both spinners and hides the three result rows;
 * ReportSummaryListener later queries the database and reveals them. The spinner positions are
 * what the summary reads: month positions 0 to 11 are single months, 12 is the whole year, and a
 * year position plus 2555 gives the year.
 */
package android.com.gpswatteedinc;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

public class Report extends Activity {
	private Button closeButton;
	private Button summaryButton;
	Spinner monthSpinner, yearSpinner;
	TextView memberCountHeader, areaHeader, costHeader;
	public TextView memberCountText,  areaText, costText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	    {
	    super.onCreate(savedInstanceState);
		// The layout must be set before bindViews, and the views found before bindListeners
		// attaches handlers to them.
		setContentView(R.layout.rep);
		bindViews();
        bindListeners();
    
	    
		}
		private void bindViews() {
 			closeButton = (Button) findViewById(R.id.btnclose);
			summaryButton = (Button) findViewById(R.id.btnsummary);
			monthSpinner = (Spinner) findViewById(R.id.spinner1);
			yearSpinner = (Spinner) findViewById(R.id.spinner2);
			
			memberCountHeader  = (TextView) findViewById(R.id.headnopang);
			memberCountText = (TextView) findViewById(R.id.nopang);
			
			costHeader = (TextView) findViewById(R.id.headcost);
			costText = (TextView) findViewById(R.id.cost);

			areaHeader = (TextView) findViewById(R.id.headarea);
			areaText = (TextView) findViewById(R.id.area);
			
			// Twelve month names followed by one whole-year entry, so that entry sits at position
			// 12, which the summary listener treats as a year-wide query.
			ArrayAdapter monthAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item);
			monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			monthAdapter.add("มกราคม");
			monthAdapter.add("กุมภาพันธ์");
			monthAdapter.add("มีนาคม");
			monthAdapter.add("เมษายน");
			monthAdapter.add("พฤษภาคม");
			monthAdapter.add("มิถุนายน");
			monthAdapter.add("กรกฏาคม");
			monthAdapter.add("สิงหาคม");
			monthAdapter.add("กันยายน");
			monthAdapter.add("ตุลาคม");
			monthAdapter.add("พฤศจิกายน");
			monthAdapter.add("ธันวาคม");
			monthAdapter.add("ทุกเดือน");
			monthSpinner.setAdapter(monthAdapter);
			
			ArrayAdapter yearAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item);
			yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// Adds years 2555 to 2600 inclusive, 46 entries, so position i holds year 2555 + i.
			for (int iLoop = 2555; iLoop <= 2600; iLoop+=1){
				yearAdapter.add(Integer.toString(iLoop));
			}	
			yearSpinner.setAdapter(yearAdapter);

			// All result rows start hidden and become visible only when the summary is computed.
			costHeader.setVisibility(View.INVISIBLE);
			costText.setVisibility(View.INVISIBLE);

			areaHeader.setVisibility(View.INVISIBLE);
			areaText.setVisibility(View.INVISIBLE);
			
			memberCountHeader.setVisibility(View.INVISIBLE);
			memberCountText.setVisibility(View.INVISIBLE);

		}


		private void bindListeners() {
			monthSpinner.setOnItemSelectedListener(new ReportMonthSelectListener(this));
			yearSpinner.setOnItemSelectedListener(new ReportYearSelectListener(this));
			closeButton.setOnClickListener(new ReportCloseListener(this));
			summaryButton.setOnClickListener(new ReportSummaryListener(this));
			}
		
	}
