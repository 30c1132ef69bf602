/*
 * Covers the job lifecycle through the main screen's menu. It saves a job to a file and a members
 * row, opens it again after a new job and compares the restored arrays, and deletes it. It also
 * checks Report's monthly totals for the saved job and the exit confirmation.
 */
package android.com.gpswatteedinc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /** A new job with a closed triangle of about 5000 m2 and one more pin, saved as plotName at 800 baht a rai. */
    private static gpswatteedin saveAJob(String plotName) {
        // Pins are in metres north and east of Screens.LAT/LON. The closed triangle becomes parcel
        // 1, and the fourth pin opens parcel 2.
        gpswatteedin main = Screens.startJob(1);
        Screens.pin(main, 0, 0);
        Screens.pin(main, 0, 100);
        Screens.pin(main, 100, 0);
        main.pakmudComputeButton.performClick();
        Screens.pin(main, 50, 50);
        main.findViewById(R.id.save).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout fields = (LinearLayout) shadowOf(dialog).getView();
        ((EditText) fields.getChildAt(0)).setText(plotName);
        ((EditText) fields.getChildAt(1)).setText("800");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        return main;
    }

    private static int rows(gpswatteedin main) {
        // Counts every row in members; each saved job adds one.
        Cursor cursor = new DatabaseHelper(main).getReadableDatabase().rawQuery("SELECT * FROM members", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void saveNewJobAndOpenRestoreThePointsAndParcels() {
        gpswatteedin main = saveAJob("นาสมชาย");
        // On an empty database the first job is job1, with the plot name added in parentheses.
        assertEquals("job1(นาสมชาย)", GeoCalc.jobName);
        assertTrue(new File(gpswatteedin.jobDir(), "job1(นาสมชาย).agp").isFile());
        // Snapshots are copied before the new job clears the arrays, so the restore can be
        // compared exactly (delta 0).
        double[] northings = Arrays.copyOfRange(GeoCalc.pointNorthing, 1, 5);
        double[] parcel = Arrays.copyOfRange(GeoCalc.parcelEasting[1], 1, 5);
        double area = GeoCalc.parcelArea[1];

        Screens.menu(main, 3, true);
        // The saved job's row takes No 1, so the new job becomes job2.
        assertEquals("job2", GeoCalc.jobName);
        assertEquals(1, GeoCalc.nextPoint);
        assertEquals(0, GeoCalc.parcelCount);

        Screens.menu(main, 4, false);
        ListView list = (ListView) shadowOf(main.openDialog).getView();
        assertEquals("job1(นาสมชาย)", list.getItemAtPosition(0));
        list.performItemClick(null, 0, 0);
        assertEquals("job1(นาสมชาย)", GeoCalc.jobName);
        // Four saved points make nextPoint 5.
        assertEquals(5, GeoCalc.nextPoint);
        assertEquals(4, GeoCalc.pointCount);
        assertArrayEquals(northings, Arrays.copyOfRange(GeoCalc.pointNorthing, 1, 5), 0);
        assertEquals("4", GeoCalc.pointNames[4]);
        assertEquals(2, GeoCalc.parcelCount);
        assertEquals(2, GeoCalc.currentParcel);
        // The triangle's count is 4 because closeParcel repeats its first vertex.
        assertEquals(4, GeoCalc.parcelVertexCount[1]);
        // The open parcel 2 comes back with its single pin.
        assertEquals(1, GeoCalc.parcelVertexCount[2]);
        assertArrayEquals(parcel, Arrays.copyOfRange(GeoCalc.parcelEasting[1], 1, 5), 0);
        assertEquals(area, GeoCalc.parcelArea[1], 0);
        assertFalse(main.openDialog.isShowing());
        assertEquals(1, GeoCalc.enabledFlag);
    }

    @Test
    public void deleteRemovesTheFileAndItsRow() {
        gpswatteedin main = saveAJob("ไร่อ้อย");
        assertEquals(1, rows(main));

        Screens.menu(main, 5, false);
        main.deleteListView.performItemClick(null, 0, 0);
        // Picking the item and then pressing the newest dialog's negative button removes the file,
        // the row and the list entry.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertFalse(new File(gpswatteedin.jobDir(), "job1(ไร่อ้อย).agp").exists());
        assertEquals(0, rows(main));
        assertEquals(0, main.deleteListView.getCount());
    }

    @Test
    public void theReportSumsTheSavedMonthsJobs() {
        saveAJob("สวน");
        Calendar now = Calendar.getInstance();
        Report report = Robolectric.buildActivity(Report.class).setup().get();
        // The year spinner's index is the Buddhist year minus 2555, and the month index is
        // Calendar.MONTH as stored.
        report.yearSpinner.setSelection(now.get(Calendar.YEAR) + 543 - 2555);
        report.monthSpinner.setSelection(now.get(Calendar.MONTH));
        report.findViewById(R.id.btnsummary).performClick();
        assertEquals("    1 แปลง", report.memberCountText.getText().toString());
        // 5000 m² is 3 rai (4800 m²) plus 200 m², which is 50 square wa at 4 m² each.
        assertEquals("    3 ไร่  50.00 ตร.วา", report.areaText.getText().toString());
        // The cost is the area in rai (m² / 1600) times 800 baht, about 2,500. The GPS-derived
        // area is only near 5000, so 2,49x is accepted too.
        String cost = GeoCalc.formatTwoDecimals.format(Math.abs(GeoCalc.parcelArea[1]) * 800 / 1600);
        assertTrue(cost, cost.startsWith("2,50") || cost.startsWith("2,49"));
        assertEquals("    " + cost + " บาท", report.costText.getText().toString());

        // Selection 12, past the twelve months, still counts the job.
        report.monthSpinner.setSelection(12);
        report.findViewById(R.id.btnsummary).performClick();
        assertEquals("    1 แปลง", report.memberCountText.getText().toString());

        // The following month has no jobs, so the totals are zero.
        report.monthSpinner.setSelection((now.get(Calendar.MONTH) + 1) % 12);
        report.findViewById(R.id.btnsummary).performClick();
        assertEquals("    0 แปลง", report.memberCountText.getText().toString());
        assertEquals("    0.00 บาท", report.costText.getText().toString());
    }

    @Test
    public void exitAsksThenCloses() {
        gpswatteedin main = Screens.startMain();
        Screens.menu(main, 8, true);
        assertTrue(main.isFinishing());
    }
}
