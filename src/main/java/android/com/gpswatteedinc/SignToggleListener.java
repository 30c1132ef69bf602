package android.com.gpswatteedinc;

import android.view.View;

// this is a Listener for the button that negates the current value
class SignToggleListener implements View.OnClickListener {
    final Calc2 calculator;

    SignToggleListener(Calc2 aCalc) {
        calculator = aCalc;
    }

    @Override
    public void onClick(View view) {
        //1.  grab the current display contents
        calculator.displayString = calculator.displayText.getText().toString();
        //2.  if displayString empty, do nothing
        if (!(calculator.displayString.length() == 0)) {
            // A display that is not a number, such as the error message or a lone "-", is left
            // as it is.
            try {
                Double.parseDouble(calculator.displayString);
            } catch (NumberFormatException e) {
                return;
            }
            //  there's a value; if the sign is positive, make it negative
            //  if its negative, make it positive
            //Effect a sign change by putting (or removing) minus sign

            if (calculator.resultShown == 1)
                calculator.resultShown = 0;

            // Zero has signum 0 and matches neither branch, so "0" keeps its sign.
            if (Math.signum(Double.parseDouble(calculator.displayString)) == 1)

                //prepend a minus sign
                calculator.displayText.setText("-" + calculator.displayString);

            else if (Math.signum(Double.parseDouble(calculator.displayString)) == -1) {
                //remove the leading minus sign
                calculator.savedString = calculator.displayString.substring(1, calculator.displayString.length());
                // substring(1) drops the first character, which is the minus sign for negatives,
                // so "-12" becomes "12".
                calculator.displayText.setText(calculator.savedString);

            }
        }
    }
}
