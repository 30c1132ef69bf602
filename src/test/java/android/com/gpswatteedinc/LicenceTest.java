/*
 * Checks the registration dialog that the main screen opens when no matching key is stored. It
 * must show the device id that Screens sets and must not be cancellable. Both a wrong key and an
 * empty key close the app without storing anything under dd2.
 */
package android.com.gpswatteedinc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
    private static AlertDialog registration(gpswatteedin main) {
        // With GPS on, no GPS dialog is shown, so the newest dialog is the registration one.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getTitle().toString().equals("ลงทะเบียน"));
        return dialog;
    }

    @Test
    public void withNothingStoredTheRegistrationDialogShowsAndCannotBeCancelled() {
        gpswatteedin main = Screens.startMain();
        AlertDialog dialog = registration(main);
        assertFalse(shadowOf(dialog).isCancelable());
        // The message must carry the device id that Screens.startMain puts into the settings.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("9774d56d682e549c"));
    }

    @Test
    public void aWrongOrEmptyKeyClosesTheAppAndStoresNothing() {
        for (String key : new String[] {"12345", ""}) {
            gpswatteedin main = Screens.startMain();
            AlertDialog dialog = registration(main);
            ((EditText) shadowOf(dialog).getView()).setText(key);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.idle();
            assertTrue(main.isFinishing());
            // Nothing is written under dd2, so the dialog appears again on the next start.
            assertFalse(main.prefs.contains("dd2"));
        }
    }
}
