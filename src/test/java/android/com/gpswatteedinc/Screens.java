package android.com.gpswatteedinc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Drives the app as a user would: starts the main screen, picks menu items, and sends GPS fixes. */
final class Screens {
    // 100 m north and 100 m east of a point near Bangkok, in degrees.
    static final double LAT = 13.75, LON = 100.5, NORTH_100M = 100 / 110_610.0, EAST_100M = 100 / 108_136.0;

    private Screens() {
    }

    static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    static gpswatteedin startMain() {
        return startMain(true);
    }

    /** The main screen of a device with an id, behind its registration dialog. */
    static gpswatteedin startMain(boolean gpsOn) {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        return Robolectric.buildActivity(gpswatteedin.class).setup().get();
    }

    /** Options menu, item id, then the positive button of the dialog it opens, if asked. */
    static void menu(gpswatteedin main, int item, boolean confirm) {
        shadowOf(main).clickMenuItem(item);
        if (confirm) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        idle();
    }

    /** A new job in the given recording mode (1 pin per tap, 2 continuous). */
    static gpswatteedin startJob(int mode) {
        gpswatteedin main = startMain();
        menu(main, 5 + mode, false);
        menu(main, 3, true);
        return main;
    }

    static void fix(double lat, double lon, float accuracy) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager()).simulateLocation(location);
        idle();
    }

    /** A good fix at (north, east) metres from LAT/LON, then a tap of the start/stop button. */
    static void pin(gpswatteedin main, double north, double east) {
        fix(LAT + north / 100 * NORTH_100M, LON + east / 100 * EAST_100M, 4);
        main.startStopButton.performClick();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
