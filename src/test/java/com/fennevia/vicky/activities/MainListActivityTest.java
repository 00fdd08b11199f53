/*
 * Drives the main list screen under Robolectric: the home fragment with a slide pager that
 * advances on a timer, topic buttons that swap a FragClass list into frame_container, buttons that
 * start other screens, the near-by button's tutorial gate, the whichActivity extra, the drawer's
 * name header, and drawer items that act only after the drawer closes. Screens.idle is called
 * after each action with the milliseconds to let pass, and zero when no time should elapse.
 */
package com.fennevia.vicky.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.fennevia.utils.GettersSetters;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainListActivityTest {
    private MainListActivity menu;

    @Before
    public void open() {
        menu = Robolectric.setupActivity(MainListActivity.class);
        Screens.idle(0);
    }

    /**
     * Gives HomeFrag while the menu shows and FragClass while a topic list shows.
     */
    private Fragment shown() {
        return menu.getFragmentManager().findFragmentById(R.id.frame_container);
    }

    /**
     * Idles after the click so the work it posts runs before the next check.
     */
    private void tap(int id) {
        menu.findViewById(id).performClick();
        Screens.idle(0);
    }

    /**
     * The first item's title tells the lists apart: Sit for training, Brushing for grooming,
     * Vaccination for health.
     */
    private String firstTitle() {
        ListView list = menu.findViewById(R.id.listview);
        return ((GettersSetters) list.getAdapter().getItem(0)).getTitle();
    }

    @Test
    public void menuSlidesMoveOnByThemselvesEveryThreeSeconds() {
        assertTrue(shown() instanceof HomeFrag);
        ViewPager slides = menu.findViewById(R.id.pager);
        // Eleven slides; each 3000 ms step moves exactly one page, 0 to 1 to 2.
        assertEquals(11, slides.getAdapter().getCount());
        Screens.idle(3000);
        assertEquals(1, slides.getCurrentItem());
        Screens.idle(3000);
        assertEquals(2, slides.getCurrentItem());
    }

    @Test
    public void menuListensToItsPagerOnceAScrollSettles() {
        ViewPager slides = menu.findViewById(R.id.pager);
        Screens.idle(3000);
        // A hundred 16 ms frames, about 1.6 s, each calling computeScroll, let the timed scroll
        // settle. Only then does the screen set the offscreen page limit, which must read 3.
        for (int frame = 0; frame < 100; frame++) {
            slides.computeScroll();
            Screens.idle(16);
        }
        assertEquals(3, slides.getOffscreenPageLimit());
    }

    @Test
    public void topicButtonsShowTheirListAndBackReturnsToTheMenu() {
        tap(R.id.btnTraining);
        assertTrue(shown() instanceof FragClass);
        assertEquals("Sit", firstTitle());
        // Back pops the topic list and returns to HomeFrag.
        menu.onBackPressed();
        Screens.idle(0);
        assertTrue(shown() instanceof HomeFrag);
        tap(R.id.btnGrooming);
        assertEquals("Brushing", firstTitle());
        // The home menu item also returns to HomeFrag.
        shadowOf(menu).clickMenuItem(R.id.action_home);
        Screens.idle(0);
        assertTrue(shown() instanceof HomeFrag);
        tap(R.id.btnHealth);
        assertEquals("Vaccination", firstTitle());
    }

    @Test
    public void screenButtonsOpenTheirScreens() {
        tap(R.id.btnPlayTime);
        assertEquals(".PlayTimeActivity", Screens.startedName(menu));
        tap(R.id.btnLang);
        assertEquals(".LanguageActivity", Screens.startedName(menu));
    }

    @Test
    public void nearByOpensTheTutorialUntilItIsDoneThenTheMap() {
        // Until the map tutorial flag is 1, near-by opens the tutorial; once it is stored, near-by
        // opens the map.
        tap(R.id.btnNearBy);
        assertEquals(".MapTutorialActivity", Screens.startedName(menu));
        Screens.prefs().edit().putInt("MapTutroialDone", 1).commit();
        tap(R.id.btnNearBy);
        assertEquals(".MapFragmentActivity", Screens.startedName(menu));
    }

    @Test
    public void whichActivityExtraPicksTheFirstList() {
        // health must show the Vaccination list first.
        Intent intent = new Intent().putExtra("whichActivity", "health");
        menu = Robolectric.buildActivity(MainListActivity.class, intent).setup().get();
        Screens.idle(0);
        assertEquals("Vaccination", firstTitle());

        // playTime starts the map screen straight away. Choosing activ1 then shows the training
        // list in place, with no screen started.
        intent = new Intent().putExtra("whichActivity", "playTime");
        menu = Robolectric.buildActivity(MainListActivity.class, intent).setup().get();
        Screens.idle(0);
        assertEquals(".MapFragmentActivity", Screens.startedName(menu));
        Screens.chooseInDrawer(menu, R.id.activ1);
        Screens.closeDrawer(menu);
        assertNull(Screens.started(menu));
        assertEquals("Sit", firstTitle());
    }

    @Test
    public void drawerShowsTheSavedNameWhenOpened() {
        // With no stored name the drawer header is empty and has no background.
        TextView name = menu.findViewById(R.id.Uname);
        Screens.openDrawer(menu);
        assertEquals("", name.getText().toString());
        assertNull(name.getBackground());
        Screens.closeDrawer(menu);
        // The name is stored while the drawer is shut, so the next open must read it again.
        Screens.prefs().edit().putString("Uname", "Rex").commit();
        Screens.openDrawer(menu);
        assertEquals("Rex", name.getText().toString());
        // Once a name is shown, the header gets a background drawable other than a plain color.
        assertTrue(name.getBackground() != null && !(name.getBackground() instanceof ColorDrawable));
    }

    @Test
    public void drawerItemsTakeEffectOnlyOnceTheDrawerHasClosed() {
        // Choosing activ1 leaves HomeFrag in place until the drawer closes.
        Screens.chooseInDrawer(menu, R.id.activ1);
        assertTrue(shown() instanceof HomeFrag);
        Screens.closeDrawer(menu);
        assertEquals("Sit", firstTitle());

        // A null title marks activHome, which must bring back HomeFrag instead of a list.
        int[] lists = {R.id.activ2, R.id.activ3, R.id.activHome};
        String[] titles = {"Brushing", "Vaccination", null};
        for (int i = 0; i < lists.length; i++) {
            Screens.chooseInDrawer(menu, lists[i]);
            Screens.closeDrawer(menu);
            if (titles[i] == null) {
                assertTrue(shown() instanceof HomeFrag);
            } else {
                assertEquals(titles[i], firstTitle());
            }
        }

        // Each of these entries starts nothing when chosen and starts its named screen on close.
        int[] screens = {R.id.frag1, R.id.activPlay, R.id.activLang, R.id.settingsDialog};
        String[] names = {".MapTutorialActivity", ".PlayTimeActivity", ".LanguageActivity", ".AppSettingsActivity"};
        for (int i = 0; i < screens.length; i++) {
            Screens.chooseInDrawer(menu, screens[i]);
            assertNull(Screens.started(menu));
            Screens.closeDrawer(menu);
            assertEquals(names[i], Screens.startedName(menu));
        }
    }
}
