package com.fennevia.vicky.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    private UserInfoActivity profile;

    @Before
    public void open() {
        profile = Robolectric.setupActivity(UserInfoActivity.class);
    }

    @Test
    public void pickedDateShowsAsDayMonthYear() {
        TextView date = profile.findViewById(R.id.etDate);
        date.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.updateDate(2016, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        assertEquals("05-03-2016", date.getText().toString());
    }

    @Test
    public void doneStoresTheTrimmedNameAndOpensTheMenu() throws Exception {
        ((EditText) profile.findViewById(R.id.etName)).setText("  Rex ");
        profile.findViewById(R.id.btnDone).performClick();
        assertEquals("Rex", Screens.prefs().getString("Uname", null));
        assertEquals(1, Screens.prefs().getInt("profileDone", 0));
        assertTrue(Screens.next(profile) instanceof MainListActivity);
    }

    @Test
    public void doneWithABlankNameAsksForOneAndStoresNothing() {
        ((EditText) profile.findViewById(R.id.etName)).setText("   ");
        profile.findViewById(R.id.btnDone).performClick();
        assertEquals("Please Enter your pet Name ", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.prefs().getAll().isEmpty());
        assertNull(Screens.started(profile));
    }

    @Test
    public void skipOpensTheMenuAndStoresNothing() throws Exception {
        profile.findViewById(R.id.btnSkip).performClick();
        assertTrue(Screens.next(profile) instanceof MainListActivity);
        assertTrue(Screens.prefs().getAll().isEmpty());
    }
}
