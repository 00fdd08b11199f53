/*
 * Stand-in for Google Play services' GooglePlayServicesUtil. No machine here has the Play services
 * app, so this stand-in plays it installed and up to date, unless a test sets another status.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {
    public static int status = ConnectionResult.SUCCESS;

    public static int isGooglePlayServicesAvailable(Context context) {
        return status;
    }

    /** A plain dialog that names the status it was given. */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage("Google Play services is not available (status " + errorCode + ")")
                .create();
    }
}
