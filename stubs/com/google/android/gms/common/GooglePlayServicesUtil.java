// Stand-in for Google Play services (not served by any registry here): only what this app calls.
// The availability check: this stand-in always answers that the services are there (0).
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {
    public static int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }

    public static Dialog getErrorDialog(int status, Activity activity, int requestCode) {
        // Always a dialog here; the library's can be null.
        return new AlertDialog.Builder(activity).setMessage("Google Play services: " + status).create();
    }
}
