package com.fennevia.vicky.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private Class<?> routeAfterLogos() throws Exception {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        Screens.idle(3400);
        assertNull(Screens.started(splash));
        Screens.idle(100);
        return Screens.next(splash).getClass();
    }

    @Test
    public void freshInstallReachesTheIntroductionAfterTheLogos() throws Exception {
        assertEquals(IntroductionActivity.class, routeAfterLogos());
    }

    @Test
    public void finishedTutorialWithoutProfileReachesTheProfile() throws Exception {
        Screens.prefs().edit().putInt("tutroialDone", 1).commit();
        assertEquals(UserInfoActivity.class, routeAfterLogos());
    }

    @Test
    public void savedProfileReachesTheMainMenu() throws Exception {
        Screens.prefs().edit().putInt("profileDone", 1).putString("Uname", "Rex").commit();
        assertEquals(MainListActivity.class, routeAfterLogos());
    }
}
