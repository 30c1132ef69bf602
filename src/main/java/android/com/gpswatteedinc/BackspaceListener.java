/*
 * Backspace key for the calculator: drops the last character of the display text and undoes the
 * flag that character had set.
 */
package android.com.gpswatteedinc;

import android.view.View;

class BackspaceListener implements View.OnClickListener {
final Calc2 calculator;

	BackspaceListener(Calc2 calculator) {
		this.calculator = calculator;
	}

	@Override
	public void onClick(View v) {
		calculator.displayString = calculator.displayText.getText().toString();
		// An empty display is left as it is.
		if (calculator.displayString.length() != 0) {
			calculator.savedString = calculator.displayString.substring(calculator.displayString
					.length() - 1);
			// Removing a "." clears pointEntered so the decimal key can add a point again.
			if (calculator.savedString.equals(".")) {
				calculator.pointEntered = 0;
			}
			// Removing a "-" puts displayMode back to 1.
			if (calculator.savedString.equals("-")) {
				calculator.displayMode = 1;
			}
			calculator.savedString = calculator.displayString.substring(0, calculator.displayString
					.length() - 1);
			calculator.displayText.setText(calculator.savedString);
		}
	}

}
