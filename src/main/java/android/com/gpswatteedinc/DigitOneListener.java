/*
 * Appends the digit 1 to the calculator display. If a number was just entered or a result is
 * showing, it first clears the display and both flags, so the digit starts a new number.
 */
package android.com.gpswatteedinc;

import android.view.View;

class DigitOneListener implements View.OnClickListener {
	final Calc2 calculator;
	DigitOneListener(Calc2 calculator){
		this.calculator = calculator;
	}
	
	@Override
	public void onClick(View v) {
      if (calculator.justEntered == 1 || calculator.resultShown == 1){
    	calculator.displayText.setText(""); 
    	calculator.justEntered = 0;
    	calculator.resultShown = 0;
       }
     
	   calculator.displayString = calculator.displayText.getText().toString();
	   calculator.displayText.setText(calculator.displayString + "1");
    	}
	}
