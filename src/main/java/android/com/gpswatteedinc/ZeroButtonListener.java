/*
 * Zero key for the calculator: appends "0" to the display, first clearing it after an operator or
 * shown result so the zero starts a new number.
 */
package android.com.gpswatteedinc;

import android.view.View;

class ZeroButtonListener implements View.OnClickListener {
	final Calc2 calculator;

	ZeroButtonListener(Calc2 calculator) {
		this.calculator = calculator;
	}

	@Override
	public void onClick(View v) {
		if ((calculator.justEntered == 1) || (calculator.resultShown == 1)) {
			calculator.displayText.setText("");
			calculator.justEntered = 0;
			calculator.resultShown = 0;
		}

		calculator.displayString = calculator.displayText.getText().toString();
		calculator.displayText.setText(calculator.displayString + "0");
	}
}
