// Stand-in for Google Play services (not served by any registry here): only what this app calls.
// The map: keeps what it is handed, reports camera moves to its listener on the main thread, and
// hands a snapshot of its view to the callback. It draws no map.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final View view;
    public int mapType = 1;
    public boolean myLocationEnabled;
    public final List<PolygonOptions> polygons = new ArrayList<PolygonOptions>();
    public CameraPosition cameraPosition;
    public OnCameraChangeListener cameraListener;

    GoogleMap(View view) {
        this.view = view;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void addPolygon(PolygonOptions options) {
        polygons.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition);
        reportCamera();
    }

    // As on a real map, a listener hears the current camera once the map has drawn.
    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
        reportCamera();
    }

    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // This calls back before snapshot returns; the library calls back later.
        callback.onSnapshotReady(bitmap);
    }

    private void reportCamera() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cameraListener != null && cameraPosition != null) {
                    cameraListener.onCameraChange(cameraPosition);
                }
            }
        });
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }
}
