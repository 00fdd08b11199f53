/*
 * Checks the intro tour pager under Robolectric: six pages, a welcome heading only on the first,
 * the last page's text and hidden heading, a skip button shown only while the last page is
 * current, and skip storing the tour flag before moving to the profile screen. Pages are built
 * straight from the adapter, so they can be checked without being scrolled into view.
 */
package com.fennevia.vicky.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroductionActivityTest {
    private IntroductionActivity intro;
    private ViewPager pager;
    private View skip;

    @Before
    public void open() {
        intro = Robolectric.setupActivity(IntroductionActivity.class);
        pager = intro.findViewById(R.id.pager);
        skip = intro.findViewById(R.id.skipbtn);
    }

    /**
     * instantiateItem returns Object, so it is cast to the page's View.
     */
    private View page(int position) {
        return (View) pager.getAdapter().instantiateItem(pager, position);
    }

    /**
     * Reads back the drawable resource an ImageView was created from, through its shadow.
     */
    private static int drawable(View page, int id) {
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tourHasSixPagesWelcomingOnlyOnTheFirst() {
        assertEquals(6, pager.getAdapter().getCount());
        View first = page(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.headingPager).getVisibility());
        assertEquals("Training", ((TextView) first.findViewById(R.id.ContentPagerHeading)).getText().toString());
        assertEquals(R.drawable.blurbg1, drawable(first, R.id.photoBg));
        assertEquals(R.drawable.training_vp_sticker, drawable(first, R.id.photoViewPager));

        // From the second page on, the welcome heading block is GONE.
        assertEquals(View.GONE, page(1).findViewById(R.id.headingPager).getVisibility());
        View last = page(5);
        assertEquals(View.GONE, last.findViewById(R.id.ContentPagerHeading).getVisibility());
        assertEquals("Swipe left to right for quick Menu",
                ((TextView) last.findViewById(R.id.ContentPagerDetail)).getText().toString());
    }

    @Test
    public void skipShowsOnlyOnTheLastPage() {
        // Skip is hidden while the first page is current.
        assertEquals(View.GONE, skip.getVisibility());
        pager.setCurrentItem(5);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // Moving back off the last page hides skip again, so visibility follows the current page
        // instead of staying on once shown.
        pager.setCurrentItem(4);
        assertEquals(View.GONE, skip.getVisibility());
    }

    @Test
    public void skipStoresTheTourAndOpensTheProfile() throws Exception {
        pager.setCurrentItem(5);
        skip.performClick();
        // The tour flag must read 1 after skip.
        assertEquals(1, Screens.prefs().getInt("tutroialDone", 0));
        // The next screen must be UserInfoActivity, and the tour finishes itself so back does not
        // return to it.
        assertTrue(Screens.next(intro) instanceof UserInfoActivity);
        assertTrue(intro.isFinishing());
    }
}
