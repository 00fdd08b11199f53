package com.fennevia.vicky.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapTutorialActivityTest {
    private MapTutorialActivity tutorial;
    private ViewPager pager;
    private View skip;
    private View done;

    @Before
    public void open() {
        tutorial = Robolectric.setupActivity(MapTutorialActivity.class);
        pager = tutorial.findViewById(R.id.pager);
        skip = tutorial.findViewById(R.id.skipbtn);
        done = tutorial.findViewById(R.id.donebtn);
    }

    @Test
    public void tenPagesWithDoneOnlyOnTheLastAndSkipElsewhere() {
        assertEquals(10, pager.getAdapter().getCount());
        View last = (View) pager.getAdapter().instantiateItem(pager, 9);
        assertTrue(((TextView) last.findViewById(R.id.ContentPagerDetail)).getText().toString().endsWith("That's all folks!"));
        assertTrue(skip.isEnabled());
        assertFalse(done.isEnabled());
        pager.setCurrentItem(9);
        assertFalse(skip.isEnabled());
        assertTrue(done.isEnabled());
        pager.setCurrentItem(8);
        assertTrue(skip.isEnabled());
        assertFalse(done.isEnabled());
    }

    @Test
    public void doneStoresTheTutorialAndOpensTheMap() {
        pager.setCurrentItem(9);
        done.performClick();
        assertEquals(1, Screens.prefs().getInt("MapTutroialDone", 0));
        assertEquals(".MapFragmentActivity", Screens.startedName(tutorial));
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void skipOpensTheMapAndStoresNothing() {
        skip.performClick();
        assertEquals(".MapFragmentActivity", Screens.startedName(tutorial));
        assertTrue(Screens.prefs().getAll().isEmpty());
    }
}
