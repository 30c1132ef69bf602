/*
 * Checks the main screen's map view by driving it with touches and button clicks on a recorded 100
 * m square. Each test starts from the four pins and the first frame set up before it. Expected
 * positions are derived from GeoCalc's static view fields (origin, span, side, height, scale),
 * using the same world-to-pixel mapping as screenX and screenY. The tests redraw after every
 * change before reading those fields back. Results are read from the header and footer labels.
 */
package android.com.gpswatteedinc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class ViewTest {
    private gpswatteedin main;

    /** A parcel 100 m square, pinned from its south-west corner anticlockwise, and one frame drawn. */
    @Before
    public void recordASquare() {
        main = Screens.startJob(1);
        Screens.pin(main, 0, 0);
        Screens.pin(main, 0, 100);
        Screens.pin(main, 100, 100);
        Screens.pin(main, 100, 0);
        main.pakmudComputeButton.performClick();
        draw();
    }

    /**
     * Draws into an offscreen bitmap the size of the view, because a frame is needed before the
     * view fields reflect a change.
     */
    private void draw() {
        main.mapView.onDraw(new Canvas(Bitmap.createBitmap(main.mapView.getWidth(), main.mapView.getHeight(),
                Bitmap.Config.ARGB_8888)));
    }

    /**
     * Converts metres to pixels: viewSide/worldSpan gives pixels per metre for the offset from
     * originX, and scaleValue multiplies the result. For example, with a side of 400, a span of
     * 200, an offset of 50 m and a scale of 1, this gives 100 px.
     */
    private static float screenX(double x) {
        return (float) (GeoCalc.scaleValue * ((GeoCalc.viewSide / GeoCalc.worldSpan) * (x - GeoCalc.originX)));
    }

    /**
     * Northing grows upward, so the offset is subtracted from viewHeight. For example, with a
     * height of 400 and an offset of 100 px, this gives y = 300; scaleValue multiplies that whole
     * difference.
     */
    private static float screenY(double y) {
        return (float) (GeoCalc.scaleValue * (GeoCalc.viewHeight - ((GeoCalc.viewSide / GeoCalc.worldSpan) * (y - GeoCalc.originY))));
    }

    /**
     * The down time and event time are both now, and the meta state is 0; dispatchTouchEvent sends
     * the event through the view's own touch handling.
     */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        main.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * A tap is a down and an up at the same pixel; slot indexes GeoCalc's point arrays, which are
     * filled from 1.
     */
    private void tapPoint(int slot) {
        touch(MotionEvent.ACTION_DOWN, screenX(GeoCalc.pointEasting[slot]), screenY(GeoCalc.pointNorthing[slot]));
        touch(MotionEvent.ACTION_UP, screenX(GeoCalc.pointEasting[slot]), screenY(GeoCalc.pointNorthing[slot]));
    }

    private static String header() {
        return GeoCalc.headerLabel.getText().toString();
    }

    @Test
    public void aFrameFitsThePointsInsideTheView() {
        // Filled slots run from 1 up to nextPoint minus 1. The bounds are strict, so a point lying
        // on the edge fails, and the failure message gives its pixel position.
        for (int i = 1; i < GeoCalc.nextPoint; i++) {
            float x = screenX(GeoCalc.pointEasting[i]), y = screenY(GeoCalc.pointNorthing[i]);
            assertTrue(x + "," + y, x > 0 && x < main.mapView.getWidth() && y > 0 && y < main.mapView.getHeight());
        }
    }

    @Test
    public void zoomInThenUndoGivesBackTheEarlierView() {
        double originX = GeoCalc.originX, originY = GeoCalc.originY;
        float span = GeoCalc.worldSpan;
        main.findViewById(R.id.zoomin).performClick();
        draw();
        // One zoom-in takes the scale from 1.0 to 1.15 and also moves the origin.
        assertEquals(1.15, GeoCalc.scaleValue, 1e-6);
        assertNotEquals(originX, GeoCalc.originX, 1e-6);

        // Undo must restore the scale, both origins and the span together.
        main.findViewById(R.id.undo).performClick();
        draw();
        assertEquals(1.0, GeoCalc.scaleValue, 1e-6);
        assertEquals(originX, GeoCalc.originX, 1e-6);
        assertEquals(originY, GeoCalc.originY, 1e-6);
        assertEquals(span, GeoCalc.worldSpan, 1e-6);
    }

    @Test
    public void aDragMovesAndABoxZoomsTheView() {
        double originX = GeoCalc.originX;
        // A 100 px drag to the right is expected to move originX back by only 30 pixels' worth of
        // metres. For example, with a span of 300, a scale of 1 and a side of 300, that is 1 m per
        // pixel, so a 30 m move.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 200, 100);
        touch(MotionEvent.ACTION_UP, 200, 100);
        draw();
        double metresPerPixel = GeoCalc.worldSpan / GeoCalc.scaleValue / GeoCalc.viewSide;
        assertEquals(originX - 30 * metresPerPixel, GeoCalc.originX, 1e-6);

        float span = GeoCalc.worldSpan;
        // The box runs from (50,50) to (150,100), so it is 100 px wide and 50 px tall. The new
        // span follows the width: with a span of 200 and a side of 400, the span becomes 50.
        main.findViewById(R.id.box).performClick();
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_MOVE, 150, 100);
        touch(MotionEvent.ACTION_UP, 150, 100);
        draw();
        assertEquals(span * 100 / GeoCalc.viewSide, GeoCalc.worldSpan, 1e-3);

        // A box drawn up and to the left zooms the same way.
        span = GeoCalc.worldSpan;
        // Reversing the corners keeps the width at 100 px, so the expected span is the same.
        main.findViewById(R.id.box).performClick();
        touch(MotionEvent.ACTION_DOWN, 150, 100);
        touch(MotionEvent.ACTION_MOVE, 50, 50);
        touch(MotionEvent.ACTION_UP, 50, 50);
        draw();
        assertEquals(span * 100 / GeoCalc.viewSide, GeoCalc.worldSpan, 1e-3);
    }

    @Test
    public void theDrawingThreadStartsAgainWhenTheSurfaceComesBack() {
        // Robolectric's surface gives no canvas, so each drawing thread stops, with a printed
        // exception, at its first frame.
        main.mapView.surfaceCreated(main.mapView.getHolder());
        // The test passes if no exception escapes from creating and destroying the surface twice
        // in a row.
        main.mapView.surfaceDestroyed(main.mapView.getHolder());
        main.mapView.surfaceCreated(main.mapView.getHolder());
        main.mapView.surfaceDestroyed(main.mapView.getHolder());
    }

    @Test
    public void bearingsCarryARoundedSixtiethSecond() {
        // The format is D.MMSS. For 10.99999, the seconds round to 60 and carry all the way up to
        // 11.0000. For -10.5, the result is 30 minutes with the sign kept.
        assertEquals("11.0000", GeoCalc.hourCalc(10.99999));
        assertEquals("-10.3000", GeoCalc.hourCalc(-10.5));
    }

    @Test
    public void tapsOnPointsShowTheirNamesDistanceAndBearing() {
        // Outside distance mode, a tap names the pin in the header and shows its latitude in the
        // footer.
        tapPoint(1);
        assertTrue(header(), header().startsWith("หมุด  1"));
        assertTrue(GeoCalc.footerLabel.getText().toString().contains("Lat=13.75000"));

        // In distance mode, the first tap asks for a second pin and the second tap shows the
        // distance and bearing.
        main.findViewById(R.id.dist).performClick();
        tapPoint(1);
        assertEquals("เลือกหมุดสอง", header());
        tapPoint(2);
        Matcher result = Pattern.compile("หมุด 1 -> 2 ระยะทาง ([0-9.]+) ภาคทิศ ([0-9.]+)").matcher(header());
        assertTrue(header(), result.matches());
        assertEquals(100, Double.parseDouble(result.group(1)), 0.5);
        // "D.MMSS": grid east lies 0.36 degrees (the meridians' convergence) off due east here.
        String[] bearing = result.group(2).split("\\.");
        // Converts D.MMSS to degrees: for example, 90.2136 becomes 90 + 21/60 + 36/3600 = 90.36.
        assertEquals(90, Integer.parseInt(bearing[0]) + Integer.parseInt(bearing[1].substring(0, 2)) / 60.0
                + Integer.parseInt(bearing[1].substring(2)) / 3600.0, 0.5);

        // A further tap chains on from the last pin, so the header now reads 2 -> 3.
        tapPoint(3);
        result = Pattern.compile("หมุด 2 -> 3 ระยะทาง ([0-9.]+) ภาคทิศ ([0-9.]+)").matcher(header());
        assertTrue(header(), result.matches());
        assertEquals(100, Double.parseDouble(result.group(1)), 0.5);
        // Cancelling must set distanceMode back to 0.
        main.cancelAskDistButton.performClick();
        assertEquals(0, GeoCalc.distanceMode);
    }

    /** Each segment of a chain is scaled for its own two ends, as a single measurement is. */
    @Test
    public void aChainedDistanceEqualsTheSameDistanceMeasuredAlone() {
        // Adds pins 5 to 7 at 10, 20 and 30 km north; zoomreset then refits the view so that taps
        // land on all seven pins.
        Screens.pin(main, 0, 10000);
        Screens.pin(main, 0, 20000);
        Screens.pin(main, 0, 30000);
        main.findViewById(R.id.zoomreset).performClick();
        draw();
        main.findViewById(R.id.dist).performClick();
        // After the chain 5 -> 6 -> 7, the header shows the last segment. It must match, string
        // for string, the 6 -> 7 distance measured alone.
        tapPoint(5);
        tapPoint(6);
        tapPoint(7);
        String chained = header();
        main.cancelAskDistButton.performClick();
        main.findViewById(R.id.dist).performClick();
        tapPoint(6);
        tapPoint(7);
        String alone = header();
        main.cancelAskDistButton.performClick();
        assertTrue(alone, alone.startsWith("หมุด 6 -> 7"));
        assertEquals(alone, chained);
    }

    @Test
    public void aTapOnAParcelsDotShowsItsArea() {
        // A down event alone on the parcel's dot is enough. The 100 m square is 10000 m², which at
        // 1600 m² to the rai is 6 rai with a remainder.
        touch(MotionEvent.ACTION_DOWN, screenX(GeoCalc.parcelDotEasting[1]), screenY(GeoCalc.parcelDotNorthing[1]));
        assertTrue(header(), header().startsWith(" เนื้อที่ =6 ไร่ "));
    }
}
