/*
 * Opens the topic detail screen with the three extras a list tap passes, and checks the collapsing
 * title, the description rendered from HTML, the header image resolved from a drawable name, the
 * settings menu item, and both the up arrow and back as ways out. AsyncTask work runs inline from
 * @Before, so the load the screen starts has finished before any assertion.
 */
package com.fennevia.vicky.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    private FirstActivity detail;

    /** Opens the detail screen as FragClass does. */
    private static FirstActivity open() {
        // images is a drawable resource name, not an id; the header check expects it to resolve to
        // R.drawable.dog_training1.
        Intent intent = new Intent()
                .putExtra("title", "Sit")
                .putExtra("description", "<p>Say <b>Sit</b> and praise.</p>")
                .putExtra("images", "dog_training1");
        FirstActivity detail = Robolectric.buildActivity(FirstActivity.class, intent).setup().get();
        // Zero is passed, so no clock time advances while queued work from setup gets its turn.
        Screens.idle(0);
        return detail;
    }

    @Before
    public void openDetail() {
        // Must come before open(): Robolectric then runs each AsyncTask body at once on the
        // calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        detail = open();
    }

    @Test
    public void showsTheTopicWithItsImageAndTextOnceLoaded() {
        assertEquals("Sit", ((CollapsingToolbarLayout) detail.findViewById(R.id.collapsingToolbarLayout)).getTitle());
        TextView description = detail.findViewById(R.id.description);
        // Tags are stripped in the shown text, and trim drops the line breaks that a rendered
        // paragraph can add.
        assertEquals("Say Sit and praise.", description.getText().toString().trim());
        assertNotNull(description.getTypeface());
        ImageView header = detail.findViewById(R.id.parallaxImg);
        assertEquals(R.drawable.dog_training1, shadowOf(header.getDrawable()).getCreatedFromResId());
        // The loading dialog must be dismissed once the load completes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void settingsItemOpensTheSettings() {
        shadowOf(detail).clickMenuItem(R.id.action_settings);
        assertEquals(".AppSettingsActivity", Screens.startedName(detail));
    }

    @Test
    public void upArrowAndBackLeave() {
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        // The navigation button has no id here, so every ImageButton child of the toolbar is
        // clicked to reach it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(detail.isFinishing());
        // A fresh screen is needed for back, since the first one is already finishing.
        FirstActivity other = open();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
