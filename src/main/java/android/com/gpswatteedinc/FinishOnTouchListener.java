/*
 * Closes the calculator activity as soon as its view is touched.
 */
package android.com.gpswatteedinc;

import android.view.MotionEvent;
import android.view.View;

class FinishOnTouchListener implements View.OnTouchListener {
    final Calc2 calculator;

    FinishOnTouchListener(Calc2 aCalc) {
        calculator = aCalc;
    }

    @Override
    public boolean onTouch(View viewClicked, MotionEvent motionEvent) {
        //close the calculator on touch
        calculator.finish();
        // Returning false leaves the touch unconsumed for the view.
        return false;
    }


}
