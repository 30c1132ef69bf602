/*
 * Four-function calculator activity with two modes: general, where numbers are used as shown, and
 * area, where numbers are entered and shown packed as rai.ngan+wah. Key listeners edit displayText
 * and the shared state fields. The equals key calls evaluate, which reads the display, converts
 * the right operand with prepareOperand, applies operator to operand1 and hands the result to
 * showResult. In area mode sums are done in square wah; showResult multiplies by 4, and
 * formatAsRaiNganWah splits the value at 1600 units per rai, 400 per ngan and 4 per square wah,
 * filling resultText for the line above the display.
 */
package android.com.gpswatteedinc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class Calc2 extends Activity {
	public Button btnMinus;
	public Button btnDivide;
	public Button btnPoint;
	public Button btnEquals;
	public Button btnMultiply;
	public Button btnPlusMinus;
	public Button btnGeneral;
	public Button btnArea;
	public TextView line1Text;
	public TextView line2Text;
	public Button btnClose;
	public TextView displayText;
	public Button btnClear;
	public Button btnAllClear;
	public Button btnBackspace;
	public Button btnDigit1;
	public Button btnDigit2;
	public Button btnDigit3;
	public Button btnDigit4;
	public Button btnDigit5;
	public Button btnDigit6;
	public Button btnDigit7;
	public Button btnDigit8;
	public Button btnDigit9;
	public Button btnDigit0;
	public Button btnPlus;
	/**
	 * Set to -1 by formatAsRaiNganWah when its input is negative, so the minus can be put back on
	 * both output strings.
	 */
	private int sign;		
	int displayMode;
	/**
	 * justEntered and resultShown make the next digit key clear the display before appending;
	 * calcMode is 1 for general and 2 for area.
	 */
	int pointEntered, calcMode, justEntered, resultShown;
	double operand1, operand2;
	/**
	 * Operator code read by evaluate: 1 add, 2 subtract, 3 multiply, 4 divide; any other value,
	 * such as the initial 0, makes evaluate convert the display value alone.
	 */
	int operator;
	double result,displayValue;
	public String resultText;
	String displayString, formattedResult, savedString;
	/**
	 * Lowered by one in readDisplay when an operator key is ignored.
	 */
	long operatorCount;

	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        // The layout must be set before bindViews, and the views bound before bindListeners, or
        // findViewById returns null and the setOnClickListener calls throw.
        setContentView(R.layout.c);
        bindViews();
        bindListeners();
  
        // Starts in general mode with no decimal point entered and an empty display.
        displayMode = 1;        pointEntered = 0;        calcMode = 1;
    	displayText.setText("");
    }

    private void bindViews() {
    	btnDigit1 = (Button) findViewById(R.id.c1);
        btnDigit2 = (Button) findViewById(R.id.c2);
        btnDigit3 = (Button) findViewById(R.id.c3);
        btnDigit4 = (Button) findViewById(R.id.c4);
        btnDigit5 = (Button) findViewById(R.id.c5);
        btnDigit6 = (Button) findViewById(R.id.c6);
        btnDigit7 = (Button) findViewById(R.id.c7);
        btnDigit8 = (Button) findViewById(R.id.c8);
        btnDigit9 = (Button) findViewById(R.id.c9);
        btnDigit0 = (Button) findViewById(R.id.c0);
        btnClear = (Button) findViewById(R.id.c);
        btnAllClear = (Button) findViewById(R.id.ac);
        btnEquals = (Button) findViewById(R.id.equal);
        btnPoint = (Button) findViewById(R.id.point);
 	    btnPlus = (Button) findViewById(R.id.plus);
 	    btnMinus = (Button) findViewById(R.id.minus);
 	    btnMultiply = (Button) findViewById(R.id.multiply);
 	    btnDivide = (Button) findViewById(R.id.by);
 	    btnBackspace = (Button) findViewById(R.id.back);
 	    btnPlusMinus = (Button) findViewById(R.id.minusplus);
 	    btnClose = (Button) findViewById(R.id.closecal);
 	    btnGeneral = (Button) findViewById(R.id.general);
 	    btnArea = (Button) findViewById(R.id.area);
  	    line1Text = (TextView) findViewById(R.id.line1);
 	    line2Text = (TextView) findViewById(R.id.line2);
        displayText = (TextView) findViewById(R.id.showcal);
    }
    
    private void bindListeners() {
        // Each listener gets this activity and works on its public fields and methods.
        btnDigit1.setOnClickListener(new DigitOneListener(this));
        btnDigit2.setOnClickListener(new Digit2Listener(this));
        btnDigit3.setOnClickListener(new Digit3Listener(this));
        btnDigit4.setOnClickListener(new Digit4Listener(this));
        btnDigit5.setOnClickListener(new Digit5Listener(this));
        btnDigit6.setOnClickListener(new Digit6Listener(this));
        btnDigit7.setOnClickListener(new Digit7Listener(this));
        btnDigit8.setOnClickListener(new Digit8Listener(this));
        btnDigit9.setOnClickListener(new Digit9Listener(this));
        btnDigit0.setOnClickListener(new ZeroButtonListener(this));
        btnClear.setOnClickListener(new ClearButtonListener(this));
        btnAllClear.setOnClickListener(new ResetCalcListener(this));
        btnPoint.setOnClickListener(new DecimalPointListener(this));
        btnBackspace.setOnClickListener(new BackspaceListener(this));
        btnEquals.setOnClickListener(new CalcFunctionListener(this));
        btnPlus.setOnClickListener(new OperatorOneListener(this));
        btnMinus.setOnClickListener(new OperatorTwoListener(this));
        btnMultiply.setOnClickListener(new FirstOperatorListener(this));
        btnDivide.setOnClickListener(new SecondOperatorListener(this));
        btnPlusMinus.setOnClickListener(new SignToggleListener(this));
        // The close key gets a touch listener, not a click listener like the other keys.
        btnClose.setOnTouchListener(new FinishOnTouchListener(this));
        btnGeneral.setOnClickListener(new ModeOneListener(this));
        btnArea.setOnClickListener(new ModeTwoListener(this));
      
     }
    
    /**
     * General mode prints with Double.toString, so 3 shows as 3.0. Area mode multiplies by 4 first
     * because formatAsRaiNganWah counts 4 units per square wah: 650 wah becomes 2600, the display
     * shows 1.25000, and resultText gets the 1 rai 2 ngan 50 wah text.
     */
    private void showResult(double result) {
    	switch (calcMode){
    	case 1: //general mode
    	  displayText.setText(Double.toString(result));
		  break;
    	case 2: formattedResult = formatAsRaiNganWah((result*4.0)); 
    		displayText.setText(formattedResult); 
    		break;
    	}
    	pointEntered = 0;	
    }
    
    /**
     * Returns the display value as the right operand; area-mode add and subtract first unpack it,
     * so 1.25 becomes 650 square wah, while every other case passes it on unchanged.
     */
    private double prepareOperand(double displayValue) {
    	// This local shadows the field of the same name; evaluate stores the returned value into
    	// the field.
    	double operand2 = 0;
		switch (calcMode){
    	case 1: operand2 = displayValue; break;
    	case 2: 
    		if((operator == 1)||(operator == 2)){ //for + -; left and right operands in wah
    			operand2 = raiNganWahToWah(displayValue); break;
    		}
    		else{ // for x /; operand is used as entered
    			operand2 = displayValue; break; 
    		}
    	}
    	pointEntered = 0;	
		return operand2;
    }
    
    /**
     * Reads the value by digit position: the integer part is rai, the first decimal digit ngan,
     * the digits after it wah. For 2.315: rai 2, rem1 3.15 gives ngan 3, rem2 is 2315 − 2000 − 300
     * = 15, so the result is 800 + 300 + 15 = 1115 square wah.
     */
    private double raiNganWahToWah(double unpackedResult) {
    	// input is packed as rai.ngan+wah, e.g. 1.250 = 1 rai 2 ngan 50 wah; returns square wah
    	long raiInteger = (long) unpackedResult; 
    	double rem1 = (unpackedResult - raiInteger) * 10;
     	long nganInteger = (long) rem1; 
      	double rem2 = unpackedResult * 1000 - raiInteger * 1000 - nganInteger * 100;
    	double result = ((raiInteger * 400) + (nganInteger * 100) + (float) rem2);
    	return result;
    }
    
    /**
     * Splits a value counted at 1600 per rai, 400 per ngan and 4 per square wah into whole rai,
     * whole ngan and fractional wah. It fills resultText with the Thai unit text and
     * GeoCalc.rawText with rai-ngan-wah, and returns a packed string that raiNganWahToWah reads
     * back: rai, a point, one ngan digit, then wah times 100 as digits. For 2600: rai 1, remainder
     * 0.625, ngan 2, remainder 0.5, wah 50, packed 1.25000.
     */
    public String formatAsRaiNganWah(double result ){
    	this.sign = 0;
    	double remainder1, remainder2;
    	String packedValue;
		// A negative input is formatted by its magnitude; sign adds the minus back at the end.
		if (Math.signum(result) == -1 ){
			result = 0 - result;sign = -1;
		}
    	int raiInteger = (int)(result/1600);
    	remainder1 = (result/1600) - raiInteger;
    	int nganInteger = (int)(remainder1 * 4);
    	remainder2 = ((remainder1 * 4) - nganInteger); 
    	double wah = (remainder2 * 100);
    	// carry over when rounding reaches a full ngan or rai
    	if ("100.00".equals(GeoCalc.formatTwoDigits.format(wah))) {
			// For example, a wah of 99.999 formats as 100.00 and becomes 0 with one more ngan; if
			// that makes four ngan, the next check turns them into one more rai.
			wah = 0;nganInteger += 1;
		}
    	if ("4".equals(GeoCalc.formatInteger.format(nganInteger))) {
			nganInteger = 0; raiInteger += 1;
		}
    	// wah to two decimals, as an integer
    	int iRoundedWah = (int)(wah * 100 + .5); 
    	GeoCalc.rawText = Integer.toString(raiInteger ) + "-" + Integer.toString(nganInteger) + 
    			"-" +  GeoCalc.formatTwoDigits.format(wah);
    	// The branches pick the text and packing by which of rai, ngan and wah are zero; the final
    	// else covers all three non-zero. Wah below 10 gets an extra 0 so wah keeps two integer
    	// digits: rai 1 with wah 5 packs as 1.00500, and with wah 50 as 1.05000, and both unpack
    	// back to the same wah.
    	if(( wah != 0)  & (raiInteger != 0  & nganInteger == 0)){
    		resultText = Integer.toString(raiInteger ) + " ไร่  " + 
    				 GeoCalc.formatTwoDigits.format(wah) + " ตร.วา";
    		if (wah < 10) {
    			packedValue = raiInteger + ".00" + iRoundedWah;
        	}
        	else{
        		packedValue = raiInteger + ".0" + iRoundedWah;
        	}
    	}
    	else if  ((wah == 0)  & (raiInteger != 0  & nganInteger != 0)){
    		resultText = Integer.toString(raiInteger ) + " ไร่  " + 
    				Integer.toString(nganInteger)  + " งาน ";
    		packedValue = raiInteger + "." + nganInteger;
    	}
    	else  if  ((wah != 0)  & (raiInteger == 0  & nganInteger != 0)){
    		resultText = Integer.toString(nganInteger)  + " งาน " + GeoCalc.formatTwoDigits.format(wah)  + " ตร.วา";
    		if (wah < 10) {
      		    packedValue = "0." + nganInteger + "0" + iRoundedWah;
          	}
         	else{
        		packedValue = "0." + nganInteger + iRoundedWah;
        	}
       	}
    	else  if  ((wah != 0)  & (raiInteger == 0  & nganInteger == 0)){
    		resultText = GeoCalc.formatTwoDigits.format(wah)  + " ตร.วา";
    		if (wah < 10) {
      		    packedValue = "0.00" + iRoundedWah;
          	}
         	else{
        		packedValue = "0.0" + iRoundedWah;
        	}
       	}
      	else if  ((wah == 0)  & (raiInteger == 0  & nganInteger != 0)){
    		resultText = Integer.toString(nganInteger) +  " งาน";
    		packedValue = "0." + nganInteger;
    	}
      	else if  ((wah == 0)  & (raiInteger != 0  & nganInteger == 0)){
    		resultText = Integer.toString(raiInteger ) + " ไร่ ";
    		packedValue = Integer.toString(raiInteger);
    	}
      	else  if  ((wah == 0)  & (raiInteger == 0  & nganInteger == 0)){
    		resultText = GeoCalc.formatInteger.format(wah)  + " ตร.วา";
    		packedValue = "0";
    	}
    	else {
    		resultText = Integer.toString(raiInteger ) + " ไร่ " + 
    				 Integer.toString(nganInteger) + " งาน " + GeoCalc.formatTwoDigits.format(wah) + " ตร.วา";
    		if (wah < 10) {
    			packedValue = raiInteger + "." + nganInteger + "0" + iRoundedWah;
    		 }
    		else{
    			packedValue = raiInteger + "." + nganInteger + iRoundedWah;
    		}
 		   
    	}   
    	if (sign == -1){
    		resultText ="-" + resultText;
    		packedValue = "-" + packedValue;
    	}
    	return packedValue;
    }

    /**
     * Runs on the equals key. resultShown is set before anything else, so even when the display is
     * rejected the next digit starts a new number.
     */
    public void evaluate(){
		resultShown = 1;
				displayString = displayText.getText().toString();
				// A display that is no number, such as the error message or a lone "-", is ignored
				// as the division guard below does.
				try {
					displayValue = Double.parseDouble(displayString);
				} catch (NumberFormatException e) { return; }
	
				// operand1 is used as it stands; only the right operand is converted here.
				operand2 = prepareOperand(displayValue);
				switch (operator) { 
				case 1: result = operand1 + operand2; break;
				case 2: result = operand1 - operand2; break;
				case 3: result = operand1 * operand2; break;
				case 4: 
					// Division by zero shows a message and returns without calling showResult, so
					// pointEntered and the result lines keep their old values.
					if (operand2 == 0)
					   { displayText.setText("หาค่าไม่ได้"); return; }
					else 
					   { result = operand1 / operand2; break; }
				// With no operator set, the display is only converted and shown again: in area
				// mode 1.25 becomes 650 wah and comes back as 1.25000.
				default: result = convertOperand(displayValue); break;
				}
				showResult(result);
				// resultText is set only through formatAsRaiNganWah in area mode, so this line
				// must follow showResult and runs only in that mode.
				if(calcMode ==2){
					line1Text.setText("= " + resultText);
					line2Text.setText(" ");
				}
    }

    /**
     * Reads the display into displayValue. A display that is no number, such as a lone "-", undoes
     * the operator key's count and returns false, so the key is ignored.
     */
    boolean readDisplay() {
    	try {
    		// Parses displayString, not the TextView, so the caller must refresh displayString
    		// first.
    		displayValue = Double.parseDouble(displayString);
    		return true;
    	} catch (NumberFormatException e) {
    		operatorCount = operatorCount - 1;
    		return false;
    	}
    }

    /**
     * Used by evaluate when no operator is set. General mode returns the value unchanged, area
     * mode unpacks it to square wah, and any other calcMode gives 0.
     */
    public double convertOperand( double operand2) {
    	switch (calcMode){
    	case 1: 
    		break;
    	case 2: 
    		//rai-ngan-wah operands are converted to square wah
    		operand2 = raiNganWahToWah(operand2); break;
    	default:
    		operand2 = 0; break;
    	}
		pointEntered = 0;	
		return operand2;
    }
}
