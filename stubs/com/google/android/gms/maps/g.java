// Stand-in for Google Play services (not served by any registry here): only what this app calls.
// The snapshot callback.
package com.google.android.gms.maps;

import android.graphics.Bitmap;

public interface g {
    void a(Bitmap bitmap);
}
