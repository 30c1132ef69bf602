package android.com.gpswatteedinc;

import android.graphics.Color;
import android.view.View;

//this is a Listener for the area calculation mode button
class ModeTwoListener implements View.OnClickListener {
    final Calc2 calculator;

    ModeTwoListener(Calc2 aCalc) {
        calculator = aCalc;
    }

    @Override
    public void onClick(View view) {
        //this mode is for area calculation
        calculator.calcMode = 2;
        // Area input is entered as a single decimal in rai.ngan-square-wah form.
        calculator.line1Text.setText("ป้อนค่าในรูปแบบ ไร่.งานตารางวา");
        // So 1 rai 2 ngan 35 square wah is entered as 1.235.
        calculator.line2Text.setText("1 ไร่ 2 งาน 35 ตารางวา ป้อนเป็น 1.235");

        // The selected mode button is darkened and the other lightened, matching ModeOneListener
        // in reverse.
        calculator.btnArea.setBackgroundColor(Color.rgb(70, 130, 180));
        calculator.btnGeneral.setBackgroundColor(Color.rgb(224, 255, 255));
    }
}
