/*
 * Drives the nearby map screen against a local Places server whose address reaches the app through
 * the places.url system property. It covers vet and pet-shop searches and their markers, the place
 * dialog opened from an info window, a fix that arrives during loading, the location listener
 * going away, the Play services and connection error dialogs, the wait and not-found dialogs, and
 * the drawer and menu. Map state is read by reflection from fields of map.mGoogleMap. AsyncTask
 * work runs inline unless a test swaps the executor.
 */
package com.fennevia.vicky.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.Manifest.permission;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import places.PlacesServer;

/**
 * Robolectric plays the device: a network that is up, GPS on, location allowed, a phone radio and
 * a GPS fix; the Places stand-in runs on this machine and the app is pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentActivityTest {
    private PlacesServer server;
    /**
     * The shadowed LocationManager, used to switch GPS and to deliver fixes.
     */
    private LocationManager locations;
    private MapFragmentActivity map;

    @Before
    public void device() throws Exception {
        // AsyncTask bodies, including the map's loading work, run at once on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = PlacesServer.start(0);
        // Set before any screen opens, and cleared after each test.
        System.setProperty("places.url", server.url());
        Application app = RuntimeEnvironment.getApplication();
        // Grants the location permissions, turns GPS on and sets a GSM phone, so open() meets the
        // device conditions by default; failure tests turn one condition off.
        shadowOf(app).grantPermissions(permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION);
        locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getSystemService(TelephonyManager.class)).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("places.url");
        // Resets the status that the Play services test sets, so later tests open normally.
        GooglePlayServicesUtil.status = ConnectionResult.SUCCESS;
    }

    private void open() {
        map = Robolectric.setupActivity(MapFragmentActivity.class);
        Screens.idle(0);
    }

    private static Location here() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.8566);
        here.setLongitude(2.3522);
        // The current time makes this fix look recent.
        here.setTime(System.currentTimeMillis());
        return here;
    }

    private void fix() {
        // The fix goes to every location listener registered with the shadow, including the open
        // screen.
        shadowOf(locations).simulateLocation(here());
        Screens.idle(0);
    }

    private void tap(int id) {
        map.findViewById(id).performClick();
        Screens.idle(0);
    }

    private List<Marker> markers() {
        // Reads the private markers list by reflection.
        return getField(map.mGoogleMap, "markers");
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Marker marker : markers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    private static float hue(Marker marker) {
        // Follows options, then icon, then hue; the standard hues are 0 for red and 210 for azure.
        return getField(getField(getField(marker, "options"), "icon"), "hue");
    }

    /**
     * Fires the map's info-window listener for each marker with this title, then returns the
     * newest dialog.
     */
    private AlertDialog placeDialog(String name) {
        GoogleMap.OnInfoWindowClickListener listener = getField(map.mGoogleMap, "onInfoWindowClickListener");
        for (Marker marker : markers()) {
            if (marker.getTitle().equals(name)) {
                listener.onInfoWindowClick(marker);
            }
        }
        Screens.idle(0);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * alertTitle is the title view inside the AlertDialog.
     */
    private static String title(AlertDialog dialog) {
        return text(dialog, R.id.alertTitle);
    }

    @Test
    public void searchesMarkVetsRedAndPetShopsAzureWithinFiveKilometres() {
        open();
        fix();
        // After a fix, the my-location layer is on, the camera is centred on the fix's longitude,
        // and the zoom is 12.
        assertTrue((boolean) getField(map.mGoogleMap, "myLocationEnabled"));
        LatLng camera = getField(map.mGoogleMap, "cameraTarget");
        assertEquals(2.3522, camera.longitude, 0);
        assertEquals(12f, (float) getField(map.mGoogleMap, "cameraZoom"), 0);
        tap(R.id.doc_btn);
        // Markers follow the server's reply order; each snippet is the place's vicinity.
        assertEquals(List.of("Riverside Vet Clinic", "Night Animal Hospital"), titles());
        assertEquals("12 Quai Sud, Paris", markers().get(0).getSnippet());
        // Vet markers use hue 0.
        assertEquals(0f, hue(markers().get(0)), 0f);

        tap(R.id.shop_btn);
        // A new search replaces the previous markers: only the two shops remain.
        assertEquals(List.of("Happy Tails Pet Shop", "Corner Pet Supplies"), titles());
        // Shop markers use hue 210.
        assertEquals(210f, hue(markers().get(1)), 0f);
    }

    @Test
    public void aFixThatArrivesWhileTheMapLoadsIsKeptForTheSearch() {
        List<Runnable> loading = new ArrayList<>();
        // Queues tasks instead of running them, so the map's loading is still pending when the fix
        // arrives.
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        open();
        map.onLocationChanged(here());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Switches back to inline running before draining the queue, so tasks started by the
        // queued ones also run now; the search must then use the early fix.
        loading.forEach(Runnable::run);
        Screens.idle(0);
        tap(R.id.doc_btn);
        assertEquals(List.of("Riverside Vet Clinic", "Night Animal Hospital"), titles());
    }

    @Test
    public void leavingTheMapStopsItsLocationUpdates() {
        ActivityController<MapFragmentActivity> screen = Robolectric.buildActivity(MapFragmentActivity.class).setup();
        Screens.idle(0);
        // Exactly one listener, the activity itself, while the screen is shown; none once it is
        // destroyed.
        assertEquals(List.of(screen.get()), shadowOf(locations).getLocationUpdateListeners());
        screen.pause().stop().destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void missingPlayServicesShowsItsDialogAndNotTheConnectionError() {
        // Any status other than SUCCESS must show the Play services dialog rather than the
        // connection error.
        GooglePlayServicesUtil.status = 1;
        open();
        assertEquals("Google Play services", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void infoWindowOpensThePlaceDialogAndCallOpensTheDialer() {
        open();
        fix();
        tap(R.id.doc_btn);
        // The detail dialog fills from a further server reply for the tapped place.
        AlertDialog place = placeDialog("Riverside Vet Clinic");
        assertEquals("Riverside Vet Clinic", text(place, R.id.textViewName));
        TextView open = place.findViewById(R.id.textViewOpenNow);
        assertEquals("OPEN", open.getText().toString());
        // An open place shows OPEN in the openNow color.
        assertEquals(map.getResources().getColor(R.color.openNow_clr), open.getCurrentTextColor());
        assertEquals("12 Quai Sud, 75004 Paris, France", text(place, R.id.textViewAddress));
        assertEquals("4.6", text(place, R.id.textViewRating));
        CharSequence website = ((TextView) place.findViewById(R.id.textViewWebsite)).getText();
        // The website is a link span carrying the place's URL.
        assertEquals("http://riverside-vet.example",
                ((Spanned) website).getSpans(0, website.length(), URLSpan.class)[0].getURL());
        String[] week = text(place, R.id.textViewWeeklyWorking).split("\n");
        // Weekly hours are split into seven lines, with Sunday last.
        assertEquals(7, week.length);
        assertEquals("Sunday: Closed", week[6]);

        assertEquals("+33 1 42 00 11 22", text(place, R.id.textViewContactNum));
        place.findViewById(R.id.callBtn).performClick();
        Intent dial = Screens.started(map);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Call starts ACTION_DIAL with a tel: URI of the shown number, spaces kept.
        assertEquals(Uri.parse("tel:+33 1 42 00 11 22"), dial.getData());
    }

    @Test
    public void dialogShowsClosedUnknownHoursAndMissingFields() {
        open();
        fix();
        tap(R.id.doc_btn);
        AlertDialog night = placeDialog("Night Animal Hospital");
        TextView closed = night.findViewById(R.id.textViewOpenNow);
        assertEquals("CLOSED", closed.getText().toString());
        // A closed place shows CLOSED in the closed color.
        assertEquals(map.getResources().getColor(R.color.closed_clr), closed.getCurrentTextColor());
        assertEquals("-NA-", text(night, R.id.textViewWebsite));
        assertEquals("-NA-", text(night, R.id.textViewRating));
        // A place with a phone number but no website or rating still allows calling.
        assertTrue(night.findViewById(R.id.callBtn).isEnabled());

        tap(R.id.shop_btn);
        AlertDialog shop = placeDialog("Happy Tails Pet Shop");
        // The shop reply has no opening hours, so the parser leaves out openNow and the dialog
        // shows the text "null".
        assertEquals("null", text(shop, R.id.textViewOpenNow));
        assertEquals("-NA-", text(shop, R.id.textViewContactNum));
        assertEquals("-NA-", text(shop, R.id.textViewWeeklyWorking));
        // With no phone number, calling is disabled and the number reads -NA-.
        assertFalse(shop.findViewById(R.id.callBtn).isEnabled());
    }

    @Test
    public void noLocationProviderOrNoNetworkGivesTheConnectionErrorThatCloses() {
        // GPS off is enough to raise the connection error on open.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        open();
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Connection Error", title(error));
        // The positive button opens system settings and finishes the map.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        assertEquals(Settings.ACTION_SETTINGS, Screens.started(map).getAction());
        assertTrue(map.isFinishing());

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // GPS back on but no active network raises the same error.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        open();
        error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Connection Error", title(error));
        // The negative button finishes without starting anything.
        error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle(0);
        assertNull(Screens.started(map));
        assertTrue(map.isFinishing());
    }

    @Test
    public void searchBeforeAFixAsksToWait() {
        open();
        // A search before any fix asks the user to wait and places no markers.
        tap(R.id.doc_btn);
        assertEquals("Loading your location", title((AlertDialog) ShadowDialog.getLatestDialog()));
        assertTrue(markers().isEmpty());
    }

    @Test
    public void unreadableReplyGivesPlacesNotFound() {
        open();
        fix();
        // Stopping the server makes the search reply unreadable.
        server.stop();
        tap(R.id.shop_btn);
        assertEquals("Places Not Found", title((AlertDialog) ShadowDialog.getLatestDialog()));
        assertTrue(markers().isEmpty());
    }

    @Test
    public void drawerAndMenuLeaveForTheirScreens() {
        Screens.prefs().edit().putString("Uname", "Rex").commit();
        open();
        assertEquals("Rex", ((TextView) map.findViewById(R.id.Uname)).getText().toString());
        // Choosing this screen's own entry starts nothing.
        Screens.chooseInDrawer(map, R.id.frag1);
        Screens.closeDrawer(map);
        assertNull(Screens.started(map));
        Screens.chooseInDrawer(map, R.id.activ1);
        Screens.closeDrawer(map);
        // The training entry starts the list screen with whichActivity set to training, and
        // finishes the map.
        assertEquals("training", Screens.started(map).getStringExtra("whichActivity"));
        assertTrue(map.isFinishing());

        // A new screen is opened because the previous one is finishing.
        open();
        shadowOf(map).clickMenuItem(R.id.action_tutorial);
        assertEquals(".MapTutorialActivity", Screens.startedName(map));
        shadowOf(map).clickMenuItem(R.id.action_home);
        // Home starts the main list and finishes the map, while the tutorial item leaves it open.
        assertEquals(".MainListActivity", Screens.startedName(map));
        assertTrue(map.isFinishing());
    }
}
