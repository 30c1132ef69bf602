/*
 * Runs the app's start inside Robolectric the way the launcher would. It resolves the package's
 * launch intent, builds that activity, waits for it to finish, and then builds the main screen
 * from the intent it started. After drawing one frame, it prints the text of each label and button
 * and checks the header's opening prompt. main runs the test through JUnitCore and turns the
 * result into an exit code.
 */
package android.com.gpswatteedinc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start as the app joins it: the manifest's launcher shows the splash, whose thread starts the
 * main screen. Run as a program (README), it prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    public static void main(String[] args) {
        // The exit code is 0 only when every test passed and 1 otherwise, so a script can check
        // the result.
        System.exit(JUnitCore.runClasses(StartTest.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void splashStartsTheMainScreen() throws Exception {
        // The device's id, which a real device always has.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("android.com.gpswatteedinc");
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(splash instanceof MapView2);

        // The splash's thread runs apart from the test, so this polls in real time every 100 ms
        // for at most 20000 ms (200 polls). If it never finishes, the assertions below report the
        // failure.
        for (int waited = 0; !splash.isFinishing() && waited < 20000; waited += 100) {
            Thread.sleep(100);
        }
        // Robolectric records a started activity instead of running it, so the test builds the
        // main screen itself from this intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(gpswatteedin.class.getName(), next.getComponent().getClassName());

        gpswatteedin main = Robolectric.buildActivity(gpswatteedin.class, next).setup().get();
        // The first frame, with no point yet.
        main.mapView.onDraw(new Canvas(Bitmap.createBitmap(main.mapView.getWidth(), main.mapView.getHeight(),
                Bitmap.Config.ARGB_8888)));
        System.out.println("Main screen:");
        // Labels print as plain text and buttons print in brackets; every id is cast to TextView,
        // so each must be one.
        for (int id : new int[] {R.id.header, R.id.footer, R.id.latlong, R.id.man}) {
            System.out.println("  " + ((TextView) main.findViewById(id)).getText());
        }
        for (int id : new int[] {R.id.menu, R.id.dist, R.id.calc, R.id.save, R.id.zoomin, R.id.zoomout,
                R.id.zoomreset, R.id.box, R.id.undo}) {
            System.out.println("  [" + ((TextView) main.findViewById(id)).getText() + "]");
        }
        // The header is read through GeoCalc's static label, not through main, which shows that
        // the screen's state lives in static fields.
        assertEquals("เลือกเมนู งานใหม่ เพื่อเริ่มวัด", GeoCalc.headerLabel.getText().toString());
    }
}
