/*
 * Decimal-point key for the calculator: adds at most one "." to the number being typed.
 */
package android.com.gpswatteedinc;

import android.view.View;

class DecimalPointListener implements View.OnClickListener {
final Calc2 calculator;

	DecimalPointListener(Calc2 calculator) {
		this.calculator = calculator;
	}

	@Override
	public void onClick(View v) {
		// After an operator or a shown result the display is cleared, so the point starts a new
		// number: "." rather than "12.".
		if ((calculator.justEntered == 1) || (calculator.resultShown == 1)) {
			calculator.displayText.setText("");
			calculator.justEntered = 0;
			calculator.resultShown = 0;
		}

		// pointEntered is 1 once a "." is in the current number.
		if (calculator.pointEntered == 0) {
			calculator.pointEntered = 1;
			calculator.displayString = calculator.displayText.getText()
					.toString();
			calculator.displayText.setText(calculator.displayString + ".");
		}
	}
}
