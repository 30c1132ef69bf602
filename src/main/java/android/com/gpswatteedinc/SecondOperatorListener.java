package android.com.gpswatteedinc;

import android.view.View;

// listener for the divide operator button
class SecondOperatorListener implements View.OnClickListener {
    final Calc2 calculator;

    SecondOperatorListener(Calc2 aCalc) {
        calculator = aCalc;
    }

    @Override
    public void onClick(View view) {
        // 1. grab the string on the display as the input
        calculator.displayString = calculator.displayText.getText().toString();

        // 2. if the string is empty, do nothing
        if (!(calculator.displayString.length() == 0)) {

            // A count above 1 means an earlier operator is still waiting, so it is evaluated
            // before this one is recorded.
            calculator.operatorCount = calculator.operatorCount + 1;
            // 3A. if an operation is already pending,
            //   do that arithmetic operation first
            //   and put the result in operand1

            if (calculator.operatorCount > 1) {
                calculator.evaluate();
                calculator.operand1 = calculator.result;
            }

            //3B.  if resultShown, use result as the first operand

            else if (calculator.resultShown == 1)
                calculator.operand1 = calculator.result;

            // 3C. otherwise parse the display and pass it through computeValue(), which puts it in
            //     the unit of the current mode as the other operator keys do

            else {
                if (!calculator.readDisplay()) {
                    return;
                }
                calculator.operand1 = computeValue(calculator.displayValue);
            }

            // 4. set the operator code (4: divide) so evaluate() knows what to do

            calculator.operator = 4;
            // Clearing pointEntered and setting justEntered makes the next digit start a fresh
            // number.
            calculator.pointEntered = 0;
            calculator.justEntered = 1;

            if (calculator.calcMode == 2) {
                calculator.line1Text.setText("หารด้วยตัวเลขจำนวนเต็มบวก");
                calculator.line2Text.setText("");
            }


        } // end if
    }

    // the entered value in the unit of the current mode (Calc2.convertOperand)
    private double computeValue(double displayValue2) {
        return calculator.convertOperand(displayValue2);
    }
}
