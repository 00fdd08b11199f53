package com.fennevia.vicky.activities;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Plays the host's part: lets time pass on the main looper and starts what an activity asked for. */
final class Screens {

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** What the app stores in "NikoData". */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("NikoData", 0);
    }

    /** The intent that the activity started last, or null. */
    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the activity that from asked for, as Android would. */
    static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = started(from);
        assertNotNull("no activity was started", intent);
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The class of the activity that from asked for. */
    static String startedName(Activity from) {
        Intent intent = started(from);
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    static void openDrawer(Activity activity) {
        ((DrawerLayout) activity.findViewById(R.id.drawer)).openDrawer(GravityCompat.START, false);
    }

    /** Opens the drawer and taps an item, as a user would; the drawer is left closing. */
    static void chooseInDrawer(Activity activity, int itemId) {
        openDrawer(activity);
        NavigationView navigation = activity.findViewById(R.id.navigation);
        navigation.getMenu().performIdentifierAction(itemId, 0);
    }

    /** Ends the drawer's closing; DrawerLayout animates only while drawn. */
    static void closeDrawer(Activity activity) {
        ((DrawerLayout) activity.findViewById(R.id.drawer)).closeDrawer(GravityCompat.START, false);
        idle(0);
    }
}
