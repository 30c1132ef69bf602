package android.com.gpswatteedinc;

import android.view.View;

// listener for the multiply operator button
class FirstOperatorListener implements View.OnClickListener {
    final Calc2 calculator;

    FirstOperatorListener(Calc2 aCalc) {
        calculator = aCalc;
    }

    @Override
    public void onClick(View view) {
        // 1. get the string on the display field
        calculator.displayString = calculator.displayText.getText().toString();

        // 2. if the string is empty, do nothing
        if (!(calculator.displayString.length() == 0)) {

            // operatorCount counts operator presses; a second press before evaluation chains the
            // pending operation first.
            calculator.operatorCount = calculator.operatorCount + 1;
            // 2A. if an operation is already pending, call evaluate():
            //     getting the result and making that the first operand
            if (calculator.operatorCount > 1) {
                calculator.evaluate();
                calculator.operand1 = calculator.result; // becomes first operand
            }

            // 2B. if there has been a resultShown, use result as the first operand
            else if (calculator.resultShown == 1)
                calculator.operand1 = calculator.result;

            // 3. otherwise (there is string in the display) grab it and
            //    convert to a numeric double and make it first operand value
            else {
                if (!calculator.readDisplay()) {
                    return;
                }
                calculator.operand1 = calculator.convertOperand(calculator.displayValue);
            }

            // 4. set the operator (3: multiply) so evaluate() knows what to do
            calculator.operator = 3;
            // justEntered set to 1 makes the next digit press clear the display before appending.
            calculator.pointEntered = 0;
            calculator.justEntered = 1;

            // Mode 2 is the area mode set by ModeTwoListener; the hint lines are only replaced
            // there.
            if (calculator.calcMode == 2) {
                calculator.line1Text.setText("คูณด้วยตัวเลขจำนวนเต็มบวก");
                calculator.line2Text.setText(" ");
            }

        }
    }
}
