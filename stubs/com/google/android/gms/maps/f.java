// Stand-in for Google Play services (not served by any registry here): only what this app calls.
// The camera listener.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public interface f {
    void a(CameraPosition position);
}
