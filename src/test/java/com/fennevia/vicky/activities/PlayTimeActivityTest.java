package com.fennevia.vicky.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTimeActivityTest {
    private PlayTimeActivity play;

    @Before
    public void open() {
        play = Robolectric.setupActivity(PlayTimeActivity.class);
    }

    @Test
    public void showsPlayTimeAndItsSettingsItem() {
        CollapsingToolbarLayout bar = play.findViewById(R.id.collapsingToolbarLayout);
        assertEquals("Play Time", bar.getTitle());
        shadowOf(play).clickMenuItem(R.id.action_settings);
        assertEquals(".AppSettingsActivity", Screens.startedName(play));
        assertFalse(play.isFinishing());
    }

    @Test
    public void drawerIgnoresThisScreenAndGoesHomeInANewTask() {
        Screens.chooseInDrawer(play, R.id.activPlay);
        Screens.closeDrawer(play);
        assertNull(Screens.started(play));

        Screens.chooseInDrawer(play, R.id.activHome);
        Screens.closeDrawer(play);
        Intent home = Screens.started(play);
        assertEquals("home", home.getStringExtra("whichActivity"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                home.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(play.isFinishing());
    }
}
