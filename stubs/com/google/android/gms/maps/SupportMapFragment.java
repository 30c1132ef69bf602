// Stand-in for Google Play services (not served by any registry here): only what this app calls.
// The map fragment: a plain grey view, and the map object that keeps what it is handed.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    public GoogleMap getMap() {
        if (map == null) {
            // Never null here; the library's getMap can be.
            map = new GoogleMap(getView());
        }
        return map;
    }
}
