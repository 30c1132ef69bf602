package android.com.gpswatteedinc;

import android.view.View;

class Digit8Listener implements View.OnClickListener {
    final Calc2 calculator;

    Digit8Listener(Calc2 aCalc) {
        calculator = aCalc;
    }

    @Override
    public void onClick(View view) {
        //this code is a listener for 8
        if (calculator.justEntered == 1 || calculator.resultShown == 1) {
            // Clearing here starts a new number instead of extending the operand or result on
            // display.
            calculator.displayText.setText("");
            calculator.justEntered = 0;
            calculator.resultShown = 0;
        }
        //1.  grab the current display contents
        calculator.displayString = calculator.displayText.getText().toString();
        //2.  make a new  string with the added digit and put it on the display

        calculator.displayText.setText(calculator.displayString + "8");
    }
}
