package android.com.gpswatteedinc;

import android.graphics.Color;
import android.view.View;

// this is a Listener for the general calculation mode button
class ModeOneListener implements View.OnClickListener {
    final Calc2 calculator;

    ModeOneListener(Calc2 aCalc) {
        calculator = aCalc;
    }

    @Override
    public void onClick(View view) {
        //this mode is for general calculation
        calculator.calcMode = 1;
        // Clearing both hint lines removes any area-mode prompt.
        calculator.line1Text.setText("");
        calculator.line2Text.setText("");
        // The chosen mode button gets the darker blue and the other the light tint, so exactly one
        // looks selected.
        calculator.btnGeneral.setBackgroundColor(Color.rgb(70, 130, 180));
        calculator.btnArea.setBackgroundColor(Color.rgb(224, 255, 255)); // whitish blue
    }
}
