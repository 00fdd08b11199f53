/*
 * Drives the settings screen under Robolectric: saving the trimmed pet name, refusing a blank one,
 * clearing stored data, the feedback email chooser, and the two share buttons. Each test seeds
 * preferences through Screens.prefs() before open(), because the screen shows the stored name as
 * soon as it is set up. Toasts are read through ShadowToast, and started intents through
 * Screens.started.
 */
package com.fennevia.vicky.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsActivityTest {

    /**
     * Both fields are set by open(); name is the pet-name field that save reads and clear empties.
     */
    private AppSettingsActivity settings;
    private EditText name;

    /**
     * Call only after seeding preferences, since setup is when the screen fills the field, as the
     * "Rex" check shows.
     */
    private void open() {
        settings = Robolectric.setupActivity(AppSettingsActivity.class);
        name = settings.findViewById(R.id.etName);
    }

    /**
     * Focuses the field both on the view and in the activity's shadow before setting the text, as
     * a real tap would.
     */
    private void type(String text) {
        name.requestFocus();
        shadowOf(settings).setCurrentFocus(name);
        name.setText(text);
    }

    @Test
    public void saveStoresTheTrimmedNameOverTheSavedOne() {
        // commit writes synchronously, so the value is already stored when the screen is built.
        Screens.prefs().edit().putString("Uname", "Rex").commit();
        open();
        assertEquals("Rex", name.getText().toString());
        // The version label is compared literally, including its newline and spaces.
        assertEquals("Version \n 2 .1.0.1", ((TextView) settings.findViewById(R.id.versionTv)).getText().toString());
        // Leading and trailing spaces must be trimmed: " Max  " is stored as "Max".
        type(" Max  ");
        settings.findViewById(R.id.settings_save).performClick();
        assertEquals("Max", Screens.prefs().getString("Uname", null));
        // A successful save also sets profileDone to 1.
        assertEquals(1, Screens.prefs().getInt("profileDone", 0));
        assertEquals("Pet name has been updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveRightAfterOpeningInTouchModeStoresTheShownName() {
        // In touch mode the field may hold no focus after opening, so current focus is taken from
        // the decor view, which may be none. Saving must still store the shown name unchanged.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Screens.prefs().edit().putString("Uname", "Rocky").commit();
        open();
        shadowOf(settings).setCurrentFocus(settings.getWindow().getDecorView().findFocus());
        settings.findViewById(R.id.settings_save).performClick();
        assertEquals("Rocky", Screens.prefs().getString("Uname", null));
        assertEquals(1, Screens.prefs().getInt("profileDone", 0));
        assertEquals("Pet name has been updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveRefusesABlankName() {
        open();
        // A whitespace-only name trims to empty, so it is refused with a toast.
        type("  ");
        settings.findViewById(R.id.settings_save).performClick();
        assertEquals("Pet name field is empty", ShadowToast.getTextOfLatestToast());
        // Preferences stay completely empty: not even profileDone is written on a refused save.
        assertTrue(Screens.prefs().getAll().isEmpty());
    }

    @Test
    public void clearEmptiesTheDataAndTheField() {
        // Clear must remove every key, including the map tutorial flag, and blank the field.
        Screens.prefs().edit().putString("Uname", "Rex").putInt("MapTutroialDone", 1).commit();
        open();
        settings.findViewById(R.id.settings_clear).performClick();
        assertTrue(Screens.prefs().getAll().isEmpty());
        assertEquals("", name.getText().toString());
    }

    @Test
    public void feedbackOffersAnEmailChooser() {
        open();
        settings.findViewById(R.id.settings_email).performClick();
        // The email intent must arrive wrapped in a chooser, under EXTRA_INTENT.
        Intent chooser = Screens.started(settings);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[]{"feedback@support.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("ICMD app feedback - ", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hi ICMD Developer, \n \n ", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareButtonsSendTheirTextToTheirAppOrSayItIsMissing() throws Exception {
        open();
        // The two arrays pair by index: each share button with the package it targets.
        int[] buttons = {R.id.settings_Fshare, R.id.settings_WAshare};
        String[] apps = {"com.facebook.katana", "com.whatsapp"};
        for (int i = 0; i < buttons.length; i++) {
            // With no matching app installed, the click shows a toast and starts nothing.
            settings.findViewById(buttons[i]).performClick();
            assertEquals("App not found", ShadowToast.getTextOfLatestToast());
            assertNull(Screens.started(settings));

            // Registers an activity in that package that accepts ACTION_SEND text/plain in the
            // default category, so the second click finds an app to send to.
            ComponentName share = new ComponentName(apps[i], apps[i] + ".Share");
            ShadowPackageManager packages = shadowOf(settings.getPackageManager());
            packages.addActivityIfNotPresent(share);
            IntentFilter sends = new IntentFilter(Intent.ACTION_SEND, "text/plain");
            sends.addCategory(Intent.CATEGORY_DEFAULT);
            packages.addIntentFilterForActivity(share, sends);
            settings.findViewById(buttons[i]).performClick();
            // The second click must start a chooser whose inner intent is bound to that package
            // and whose text ends with the store link for this app's id.
            Intent sent = Screens.started(settings).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(apps[i], sent.getPackage());
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.fennevia.vicky.activities"));
        }
    }
}
