package android.com.gpswatteedinc;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Shows the recorded route on a map.
 * <p>
 * If Google Play services are not available, an error dialog is shown instead.
 */
public class mp2 extends FragmentActivity {

    PolygonOptions polygonOptions = new PolygonOptions();
    LatLngBounds.Builder routeBounds = new LatLngBounds.Builder();
    GoogleMap map;
    final int constantOne = 1;
    protected int mapMode = 1;
    Button sButton, cButton, switchMapButton;

    /**
     * The polygon has a transparent fill and a magenta outline 3 pixels wide, so only the route
     * outline shows.
     */
    private void drawRoute(ArrayList<LatLng> routeList) {
        map.addPolygon(new PolygonOptions()
                .addAll(routeList)
                .fillColor(Color.TRANSPARENT)
                .strokeColor(Color.MAGENTA)
                .strokeWidth(3.0F));
    }

    final void saveMapImage() {
        MapSnapshotSaveListener listen = new MapSnapshotSaveListener(this);

        // The snapshot is requested asynchronously; the toast below is shown before the listener
        // has saved anything.
        map.snapshot(listen);

        // The file label follows mapMode, so mode 2 is reported as the map and other modes as
        // satellite.
        if (mapMode == 2) {
            Toast.makeText(getBaseContext(), "บันทึกไฟล์ " + GeoCalc.jobName + "(แผนที่).jpg เรียบร้อยแล้ว",

                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getBaseContext(), "บันทึกไฟล์ " + GeoCalc.jobName + "(ภาพดาวเทียม).jpg เรียบร้อยแล้ว",

                    Toast.LENGTH_SHORT).show();
        }

    }

    protected void cycleMapType() {

        // Modes outside 1 to 3 leave the map type unchanged.
        switch (mapMode) {

            case 1:

                map.setMapType(2); // satellite
                break;

            case 2:

                map.setMapType(1); // normal
                break;

            case 3:

                map.setMapType(4); // hybrid
                break;

            default:
                break;

        }  // end switch


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // Getting Google Play services status
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());

        // If Google Play Services is not available
        if (status != 0) {
            // show the error dialog only for status codes 1 to 3
            if (status == 1 || status == 2 || status == 3) {
                // Only codes 1 to 3 get a dialog; other failures show nothing and leave the
                // content view unset.
                GooglePlayServicesUtil.getErrorDialog(status, this, 1).show();
            }

        } else { // Google Play Services are available

            setContentView(R.layout.mp);


            switchMapButton = (Button) findViewById(R.id.btn_switch_map);
            switchMapButton.getBackground().setAlpha(170);

            cButton = (Button) findViewById(R.id.btn_c);
            cButton.getBackground().setAlpha(170);

            sButton = (Button) findViewById(R.id.btn_s);
            sButton.getBackground().setAlpha(170);
            // Getting the map object from the fragment
            map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();


            // Enabling MyLocation Layer of the map
            map.setMyLocationEnabled(true);

            // start with the satellite map type
            map.setMapType(2);

            int index;
            ArrayList<LatLng> routeList = new ArrayList();

            // At least two recorded points are needed before a route is drawn and the camera
            // moved.
            if (GeoCalc.pointCount > 1) {


                // Points are read from index 1 to nextPoint - 1, so index 0 is never used; nextPoint of
                // 3 reads indices 1 and 2.
                for (index = 1; index <= GeoCalc.nextPoint - 1; index++) {

                    routeList.add(new LatLng(GeoCalc.pointLatitude[index], GeoCalc.pointLongitude[index]));

                    // The whole list is iterated after each add, so earlier points are added to
                    // polygonOptions and routeBounds again each pass.
                    Iterator<LatLng> iterator = routeList.iterator();
                    while (iterator.hasNext()) {
                        LatLng point = iterator.next();

                        polygonOptions.add(point);
                        routeBounds.include(point);
                    }

                }

                drawRoute(routeList);

                routeList.clear();

                // move the camera to the last recorded point
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(GeoCalc.pointLatitude[GeoCalc.nextPoint - 1], GeoCalc.pointLongitude[GeoCalc.nextPoint - 1]), 50.0F));

            }

            map.setOnCameraChangeListener(new MapCameraChangeListener(this));

            sButton.setOnClickListener(new MapRefreshListener(this));
            switchMapButton.setOnClickListener(new MapModeToggleListener(this));
            cButton.setOnClickListener(new MapCloseListener(this));

        }
    }

    @Override
    protected void onResume() {
        // Getting Google Play availability status
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());

        if (status != 0) { // Google Play Services are not available

            int requestCode = 1;
            GooglePlayServicesUtil.getErrorDialog(status, this, requestCode).show();

        }

        super.onResume();
    }


} // end class
