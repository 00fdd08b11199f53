/*
 * Checks the body-language screen: a header that fills in the stored pet name or a default, a
 * nine-picture pager, and a drawer in which choosing this same screen does nothing while choosing
 * another starts it only once the drawer has closed.
 */
package com.fennevia.vicky.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    private static String header(LanguageActivity language) {
        return ((TextView) language.findViewById(R.id.headerTv)).getText().toString();
    }

    @Test
    public void headerNamesThePetAndThePagerHoldsNinePictures() {
        LanguageActivity language = Robolectric.setupActivity(LanguageActivity.class);
        // With no stored name the header says "Pet".
        assertEquals("Check your Pet's Body Language. This is what they convey to you.", header(language));
        assertEquals(9, ((ViewPager) language.findViewById(R.id.pager)).getAdapter().getCount());

        // The name is stored after the first screen is built, so a second screen is set up to read
        // it.
        Screens.prefs().edit().putString("Uname", "Rex").commit();
        language = Robolectric.setupActivity(LanguageActivity.class);
        assertEquals("Check your Rex's Body Language. This is what they convey to you.", header(language));
        // The drawer header shows the same stored name.
        assertEquals("Rex", ((TextView) language.findViewById(R.id.Uname)).getText().toString());
    }

    @Test
    public void drawerIgnoresThisScreenAndLeavesForAnother() {
        LanguageActivity language = Robolectric.setupActivity(LanguageActivity.class);
        // Choosing this screen's own entry, then closing, starts nothing and does not finish it.
        Screens.chooseInDrawer(language, R.id.activLang);
        Screens.closeDrawer(language);
        assertNull(Screens.started(language));
        assertFalse(language.isFinishing());

        Screens.chooseInDrawer(language, R.id.activ2);
        // Choosing alone starts nothing; the grooming list starts only after the close.
        assertNull(Screens.started(language));
        Screens.closeDrawer(language);
        Intent grooming = Screens.started(language);
        assertEquals(".MainListActivity", grooming.getComponent().getShortClassName());
        assertEquals("grooming", grooming.getStringExtra("whichActivity"));
        // Leaving for the grooming list also finishes this screen.
        assertTrue(language.isFinishing());
    }
}
