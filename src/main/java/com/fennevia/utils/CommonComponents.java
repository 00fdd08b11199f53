/*
 * Static helpers for an Activity's screen: a connectivity check that scans every network the
 * ConnectivityManager reports, two modal alert dialogs for error cases, and a dialog that fills a
 * custom layout from a map of place details keyed by string. The network settings dialog finishes
 * the calling Activity whichever button is pressed, so it suits screens that cannot go on without
 * a connection. The place dialog enables its call button only when the device has telephony and
 * the phone number is not the "-NA-" marker.
 */
package com.fennevia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennevia.vicky.activities.R;

import java.util.HashMap;

/**
 * Performs operations such as showing alert dialogs for error cases , or interactive
 * place info dialogs
 */
public class CommonComponents {

    /*It checks internet connection state in order to ensure fetching of dynamic data*/
    public static boolean isConnectingToInternet(Context ctx) {
        ConnectivityManager
                connectivity = (ConnectivityManager)
                ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, and in that case the method reports no connection.
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            // Returns true at the first network in the CONNECTED state; for example, with mobile
            // DISCONNECTED and Wi-Fi CONNECTED the loop stops at Wi-Fi and returns true, while a
            // null or empty array falls through to false.
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    /*It show the error alert for network settings depending on the state of the target device.
   * Thus the process ensures app's interaction with internet connectivity*/
    public static void showAlertDialogSettings(
            final Activity activ,
            String title, String message) {
        AlertDialog.Builder
                alertDialog = new AlertDialog.Builder(activ);
        // Not cancelable, so the back key or a tap outside cannot close it and the user must pick
        // one of the two buttons.
        alertDialog.setTitle(title).setCancelable(false).setMessage(message)
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent
                                intent = new Intent(Settings.ACTION_SETTINGS);
                        // Opens system settings and then finishes this activity, so coming back
                        // from settings lands on the screen below it, not on this one.
                        activ.startActivity(intent);
                        activ.finish();
                        dialog.dismiss();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which) {
                // Cancel also finishes the activity, because the screen cannot work without a
                // connection.
                activ.finish();
                dialog.dismiss();
            }
        }).show();
    }

    /*Shows an error alert that is closed with an Ok button*/
    public static void showAlertDialogError(Activity activ, String title, String message) {
        AlertDialog.Builder
                alertDialog = new AlertDialog.Builder(activ);
        // Not cancelable, so only the Ok button closes it, and the activity stays open.
        alertDialog.setTitle(title).setCancelable(false).setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /*This method displays place information in the interactive dialog.
    * It shows detailed information regarding the selected place*/
    public static void showAlertDialogForPlaceInfo(
            final Activity activ,
            HashMap<String, String> place) {
        AlertDialog.Builder
                dialogBuilder = new AlertDialog.Builder(activ);
        LayoutInflater
                inflater = activ.getLayoutInflater();
        // Inflated with a null parent because the dialog supplies its own window.
        View dialogView = inflater.inflate(R.layout.place_info_layout_dialog, null);
        dialogBuilder.setView(dialogView);
        TextView
                pName = (TextView) dialogView.findViewById(R.id.textViewName),
                pOpenNow = (TextView) dialogView.findViewById(R.id.textViewOpenNow),
                pContactNum = (TextView) dialogView.findViewById(R.id.textViewContactNum),
                pAddress = (TextView) dialogView.findViewById(R.id.textViewAddress),
                pWebsite = (TextView) dialogView.findViewById(R.id.textViewWebsite),
                pRating = (TextView) dialogView.findViewById(R.id.textViewRating),
                pWeeklyWorking =
                        (TextView) dialogView.findViewById(R.id.textViewWeeklyWorking);

        pName.setText(place.get("Name"));
        pName.setTypeface(Typeface.createFromAsset(activ.getAssets(), "Evogria.otf"));
        // The isOpen value is compared with equals, so place must hold that key; OPEN and CLOSED
        // get their own colors, and any other value is shown in the default color.
        if (place.get("isOpen").equals("OPEN")) {
            pOpenNow.setText(place.get("isOpen"));
            pOpenNow.setTextColor(activ.getResources().getColor(R.color.openNow_clr));
        } else if (place.get("isOpen").equals("CLOSED")) {
            pOpenNow.setText(place.get("isOpen"));
            pOpenNow.setTextColor(activ.getResources().getColor(R.color.closed_clr));
        } else {
            pOpenNow.setText(place.get("isOpen"));
        }

        pContactNum.setText(place.get("phoneNum"));
        // Kept as a final local so that the click listener below can read it.
        final String PhnNum = place.get("phoneNum");
        pAddress.setText(place.get("address"));
        // The website value is parsed as HTML, and LinkMovementMethod makes any links in it
        // tappable.
        pWebsite.setText(Html.fromHtml(place.get("webSite")));
        pWebsite.setMovementMethod(LinkMovementMethod.getInstance());
        pRating.setText(place.get("rating"));
        pWeeklyWorking.setText(place.get("weekDay"));

        Button pCall = (Button) dialogView.findViewById(R.id.callBtn);
        TelephonyManager tm =
                (TelephonyManager) activ.getSystemService(Context.TELEPHONY_SERVICE);
        // For example, a device with no phone radio gives PHONE_TYPE_NONE, and a place with
        // phoneNum "-NA-" has no number; either case disables the button and switches it to the
        // disabled background.
        if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE || PhnNum.equals("-NA-")) {
            pCall.setEnabled(false);
            pCall.setBackgroundResource(R.drawable.button_round_corner_disable);
        } else {
            pCall.setEnabled(true);
        }
        // The listener is set even when the button is disabled, but a disabled button delivers no
        // clicks.
        pCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri number = Uri.parse("tel:" + PhnNum);
                // ACTION_DIAL opens the dialer with the number filled in instead of placing the
                // call, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                activ.startActivity(callIntent);
            }
        });

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }
}
