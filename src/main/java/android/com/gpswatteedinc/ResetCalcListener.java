/*
 * All-clear key for the calculator: empties the display and zeroes operands, operator, result,
 * operatorCount and pointEntered, setting displayMode to 1.
 */
package android.com.gpswatteedinc;

import android.view.View;

class ResetCalcListener implements View.OnClickListener {
final Calc2 calculator;

	ResetCalcListener(Calc2 calculator) {
		this.calculator = calculator;
	}

	@Override
	public void onClick(View v) {
		calculator.displayText.setText("");
		calculator.operatorCount = 0;
		calculator.operand1 = 0;
		calculator.operand2 = 0;
		calculator.result = 0;
		calculator.operator = 0;
		calculator.displayMode = 1;
		calculator.pointEntered = 0;
	}
}
