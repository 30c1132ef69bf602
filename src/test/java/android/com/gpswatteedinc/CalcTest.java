/*
 * Tests the calculator screen opened from the main screen's calc button. Each test types a string
 * of characters, and every character clicks a matching button. The assertions cover chaining,
 * division by zero, area mode, backspace and sign change, and keys that have no effect.
 */
package android.com.gpswatteedinc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CalcTest {
    /**
     * Maps each typed character to a button: digits, '.', '+', '-', 'x', '/', '=', '<' for
     * backspace, 's' for sign and 'A' for area mode.
     */
    private static final Map<Character, Integer> KEYS = new HashMap<Character, Integer>();

    static {
        int[] digits = {R.id.c0, R.id.c1, R.id.c2, R.id.c3, R.id.c4, R.id.c5, R.id.c6, R.id.c7, R.id.c8, R.id.c9};
        for (int i = 0; i < 10; i++) {
            KEYS.put((char) ('0' + i), digits[i]);
        }
        KEYS.put('.', R.id.point);
        KEYS.put('+', R.id.plus);
        KEYS.put('-', R.id.minus);
        KEYS.put('x', R.id.multiply);
        KEYS.put('/', R.id.by);
        KEYS.put('=', R.id.equal);
        KEYS.put('<', R.id.back);
        KEYS.put('s', R.id.minusplus);
        KEYS.put('A', R.id.area);
    }

    private Calc2 calc;

    @Before
    public void openFromTheMainScreen() {
        gpswatteedin main = Screens.startMain();
        main.findViewById(R.id.calc).performClick();
        // Calc2 is built from the intent that the calc click started, so it gets whatever the main
        // screen passed.
        calc = Robolectric.buildActivity(Calc2.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Clicks the keys and returns the display. */
    private String press(String keys) {
        for (char key : keys.toCharArray()) {
            // Only characters in KEYS may be typed; any other gives a null id, which throws when
            // it is unboxed.
            calc.findViewById(KEYS.get(key)).performClick();
        }
        return calc.displayText.getText().toString();
    }

    @Test
    public void adds() {
        assertEquals("15.0", press("12+3="));
    }

    @Test
    public void aFirstDivisionTakesTheTypedNumber() {
        assertEquals("4.0", press("8/2="));
    }

    @Test
    public void divisionByZeroShowsTheErrorText() {
        assertEquals("หาค่าไม่ได้", press("5/0="));
    }

    @Test
    public void aChainEvaluatesLeftToRight() {
        // Evaluated in typing order: (2 + 3) × 4 = 20, not the 14 that precedence would give.
        assertEquals("20.0", press("2+3x4="));
    }

    @Test
    public void areaModeAddsRaiNganWa() {
        press("A");
        // Read as rai then ngan and wa digits, 1 rai 2 ngan 50 wa plus 3 ngan 50 wa carries to 2
        // rai 2 ngan 0 wa. The display shows 2.2, and line1 spells it out.
        assertEquals("2.2", press("1.250+0.350="));
        assertEquals("= 2 ไร่  2 งาน ", calc.line1Text.getText().toString());
    }

    @Test
    public void backspaceAndSignChangeTheDisplay() {
        assertEquals("12", press("123<"));
        assertEquals("-12", press("s"));
        assertEquals("12", press("s"));
    }

    @Test
    public void keysOnADisplayThatIsNoNumberAreIgnored() {
        assertEquals("หาค่าไม่ได้", press("5/0=="));
        assertEquals("หาค่าไม่ได้", press("s"));
        // "5s<" leaves "-", which is no number, so the operators, the sign key and '=' after it
        // change nothing.
        assertEquals("-", press("5s<+-x/s="));
        assertEquals(".", press(".+-x/s="));
        // A new calculation still works after the ignored keys.
        assertEquals("5.0", press("2+3="));
    }
}
