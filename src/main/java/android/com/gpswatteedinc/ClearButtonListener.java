/*
 * Clear key for the calculator: empties the display and resets displayMode and pointEntered, but
 * keeps operands, operator and result.
 */
package android.com.gpswatteedinc;

import android.view.View;

class ClearButtonListener implements View.OnClickListener {
final Calc2 calculator;

	ClearButtonListener(Calc2 calculator) {
		this.calculator = calculator;
	}

	@Override
	public void onClick(View v) {
		calculator.displayText.setText("");
		calculator.displayMode = 1;
		calculator.pointEntered = 0;
	}
}
