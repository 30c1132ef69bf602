/*
 * Operator key for the calculator that selects operator 2 and fixes the left operand; an empty
 * display is ignored.
 */
package android.com.gpswatteedinc;

import android.view.View;

class OperatorTwoListener implements View.OnClickListener {
final Calc2 calculator;

	OperatorTwoListener(Calc2 calculator) {
		this.calculator = calculator;
	}

	@Override
	public void onClick(View v) {
		calculator.displayString = calculator.displayText.getText().toString();
		if (calculator.displayString.length() != 0) {
			calculator.operatorCount = calculator.operatorCount + 1;

			// In a chain, the pending operation is evaluated first and its result becomes
			// operand1.
			if (calculator.operatorCount > 1) {
				calculator.evaluate();
				calculator.operand1 = calculator.result;
			} else {
				if (calculator.resultShown == 1) {
					calculator.operand1 = calculator.result;
				} else {
					// If readDisplay fails, the click returns early with operator and flags
					// untouched but operatorCount already increased.
					if (!calculator.readDisplay()) {
						return;
					}
					calculator.operand1 = calculator.convertOperand(calculator.displayValue);
				}
			}

			calculator.operator = 2;
			calculator.pointEntered = 0;
			calculator.justEntered = 1;
		}
	}
}
