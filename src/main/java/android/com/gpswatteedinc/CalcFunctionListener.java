/*
 * Function key for the calculator: when the display is not empty it calls evaluate, then zeroes
 * operatorCount so the next operator starts a new chain.
 */
package android.com.gpswatteedinc;

import android.view.View;

class CalcFunctionListener implements View.OnClickListener {
final Calc2 calculator;

	CalcFunctionListener(Calc2 calculator) {
		this.calculator = calculator;
	}

	@Override
	public void onClick(View v) {
		calculator.displayString = calculator.displayText.getText().toString();
		if (calculator.displayString.length() != 0) {
			calculator.evaluate();
			calculator.operatorCount = 0;
		}
	}
}
