/*
 * Checks the map screen started from menu item 1. It draws the pins' route as one polygon and
 * points the camera at the last pin, or fits the route when a parcel is closed. It also cycles the
 * map type, saves a snapshot image into jobDir and closes.
 */
package android.com.gpswatteedinc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.maps.model.PolygonOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
    @Test
    public void theMapShowsTheRouteCyclesItsTypeAndSavesASnapshot() {
        gpswatteedin main = Screens.startJob(1);
        Screens.pin(main, 0, 0);
        Screens.pin(main, 0, 100);
        Screens.pin(main, 100, 100);
        Screens.menu(main, 1, false);
        // Menu item 1 starts mp2, and this intent is used to build it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        mp2 map = Robolectric.buildActivity(mp2.class, intent).setup().get();
        Screens.idle();

        // Three pins give one polygon with three points, in pin order.
        assertEquals(1, map.map.polygons.size());
        PolygonOptions route = map.map.polygons.get(0);
        assertEquals(3, route.points.size());
        assertEquals(GeoCalc.pointLatitude[2], route.points.get(1).latitude, 0);
        // With no closed parcel, the camera targets the last pin.
        assertEquals(GeoCalc.pointLatitude[3], map.map.cameraPosition.target.latitude, 0);
        assertEquals(GeoCalc.pointLongitude[3], map.map.cameraPosition.target.longitude, 0);
        assertEquals(2, map.map.mapType);

        int[] types = new int[3];
        for (int i = 0; i < 3; i++) {
            map.findViewById(R.id.btn_switch_map).performClick();
            types[i] = map.map.mapType;
        }
        // The first three switch taps give types 1, 4 and 2 (normal, hybrid, satellite), after
        // starting on 2.
        assertEquals("normal, hybrid, satellite", "1,4,2", types[0] + "," + types[1] + "," + types[2]);

        map.findViewById(R.id.btn_s).performClick();
        // The snapshot is a non-empty jpg named after the job with "(ภาพดาวเทียม)" added.
        assertTrue(new File(gpswatteedin.jobDir(), GeoCalc.jobName + "(ภาพดาวเทียม).jpg").length() > 0);
        map.findViewById(R.id.btn_c).performClick();
        assertTrue(map.isFinishing());
    }

    @Test
    public void withAClosedParcelTheCameraFitsTheRouteOnce() {
        gpswatteedin main = Screens.startJob(1);
        Screens.pin(main, 0, 0);
        Screens.pin(main, 0, 100);
        Screens.pin(main, 100, 100);
        main.pakmudComputeButton.performClick();
        mp2 map = Robolectric.buildActivity(mp2.class).setup().get();
        Screens.idle();

        // With a closed parcel, the camera centres halfway between the lowest and highest
        // latitudes, pins 1 and 3.
        assertEquals((GeoCalc.pointLatitude[1] + GeoCalc.pointLatitude[3]) / 2, map.map.cameraPosition.target.latitude, 1e-9);
        // After the single fit, no camera listener is left set.
        assertEquals(null, map.map.cameraListener);
    }
}
