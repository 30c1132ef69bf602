package android.com.gpswatteedinc;

import android.view.View;

class Digit2Listener implements View.OnClickListener {
    final Calc2 calculator;

    Digit2Listener(Calc2 aCalc) {
        calculator = aCalc;
    }

    @Override
    public void onClick(View view) {
        //this code is a listener for the digit 2 button
        //start a new number after an operator or a shown result
        if (calculator.justEntered == 1 || calculator.resultShown == 1) {
            // Clearing here stops the new digit being appended to an operand or result still on
            // the display.
            calculator.displayText.setText("");
            calculator.justEntered = 0;
            calculator.resultShown = 0;
        }
        //1.  grab the current display contents
        calculator.displayString = calculator.displayText.getText().toString();
        //2.  make a new  string with the added digit and put it on the display

        calculator.displayText.setText(calculator.displayString + "2");
    }
}
