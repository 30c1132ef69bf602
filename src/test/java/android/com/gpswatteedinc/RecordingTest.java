/*
 * Drives recording through simulated GPS fixes. It covers pins tapped one by one and then computed
 * into an area, taking the last pin back, and continuous recording between start and stop. It also
 * covers a weak fix hiding the actions, the offer of location settings when GPS is off, and no
 * actions before a job starts.
 */
package android.com.gpswatteedinc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    @Test
    public void fourPinsAndComputeGiveTheSquaresArea() {
        gpswatteedin main = Screens.startJob(1);
        Screens.pin(main, 0, 0);
        Screens.pin(main, 0, 100);
        Screens.pin(main, 100, 100);
        Screens.pin(main, 100, 0);
        // A further good fix after the pins makes the compute button visible.
        Screens.fix(Screens.LAT, Screens.LON, 4);
        assertEquals(View.VISIBLE, main.pakmudComputeButton.getVisibility());

        main.pakmudComputeButton.performClick();
        // The 100 m square should give 10000 m²; 60 m² of slack covers the degrees-per-metre
        // figures in Screens.
        assertEquals(10000, Math.abs(GeoCalc.parcelArea[1]), 60);
        // 10000 m² / 1600 = 6.25 rai, so the header names 6 rai.
        assertTrue(GeoCalc.headerLabel.getText().toString(), GeoCalc.headerLabel.getText().toString().contains("6 ไร่ "));
        assertEquals(2, GeoCalc.currentParcel);
        // Computing adds no point: four pins leave nextPoint at 5.
        assertEquals(5, GeoCalc.nextPoint);
    }

    @Test
    public void backTakesTheLastPinAway() {
        gpswatteedin main = Screens.startJob(1);
        Screens.pin(main, 0, 0);
        Screens.pin(main, 0, 100);
        Screens.fix(Screens.LAT, Screens.LON, 4);
        assertEquals(View.VISIBLE, main.backPakmudButton.getVisibility());

        main.backPakmudButton.performClick();
        // Only pin 1 remains in parcel 1.
        assertEquals(1, GeoCalc.parcelVertexCount[1]);
        assertEquals(2, GeoCalc.nextPoint);
        assertEquals(1, GeoCalc.pointCount);
    }

    @Test
    public void continuousRecordingTakesEachFixBetweenStartAndStop() {
        gpswatteedin main = Screens.startJob(2);
        // In continuous mode, this fix comes before the start tap and is not recorded.
        Screens.fix(Screens.LAT, Screens.LON, 4);
        main.startStopButton.performClick();
        Screens.fix(Screens.LAT, Screens.LON, 4);
        Screens.fix(Screens.LAT + Screens.NORTH_100M, Screens.LON, 4);
        Screens.fix(Screens.LAT, Screens.LON + Screens.EAST_100M, 4);
        main.startStopButton.performClick();

        assertEquals(3, GeoCalc.pointCount);
        // The three recorded fixes form a right triangle with 100 m legs, 5000 m², and stopping
        // closes it.
        assertEquals(5000, Math.abs(GeoCalc.parcelArea[1]), 30);
        assertEquals(View.INVISIBLE, main.startStopButton.getVisibility());
        Screens.fix(Screens.LAT, Screens.LON, 4);
        assertEquals("no fix is taken after the stop", 3, GeoCalc.pointCount);
    }

    @Test
    public void aWeakFixHidesTheActionsAndTakesNoPoint() {
        gpswatteedin main = Screens.startJob(2);
        Screens.fix(Screens.LAT, Screens.LON, 4);
        main.startStopButton.performClick();
        // An accuracy of 45 counts as weak, whereas the 4 used elsewhere counts as good.
        Screens.fix(Screens.LAT, Screens.LON, 45);

        assertEquals(View.INVISIBLE, main.startStopButton.getVisibility());
        assertEquals("สัญญาณอ่อน", main.manText.getText().toString());
        assertEquals(0, GeoCalc.pointCount);
    }

    @Test
    public void withGpsOffTheLocationSettingsAreOffered() {
        // With GPS off, the GPS dialog is shown; its positive button must open the location source
        // settings.
        gpswatteedin main = Screens.startMain(false);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if ("GPS".equals(shadowOf((AlertDialog) dialog).getTitle().toString())) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        Screens.idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void beforeANewJobAGoodFixShowsNoAction() {
        // Set before the screen starts; even with a good fix, the start/stop button stays hidden
        // until a job is begun.
        GeoCalc.enabledFlag = 1;
        gpswatteedin main = Screens.startMain();
        Screens.fix(Screens.LAT, Screens.LON, 4);
        assertEquals(View.INVISIBLE, main.startStopButton.getVisibility());
    }
}
