/*
 * Drives the app from its launcher entry with no account signed in. The first activity must be
 * SplashActivity, and after 4 seconds of settled time the front screen must be AuthActivity with
 * WelcomeFragment in its content container. A second test presses BACK on the splash and checks
 * that nothing is left open and that the splash started no activity.
 */
package com.mimenix.cltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.mimenix.cltv.auth.AuthActivity;
import com.mimenix.cltv.auth.WelcomeFragment;
import com.mimenix.cltv.host.TvStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: launcher, splash, then the sign-in screen for a device with no account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SplashActivityTest {

    /**
     * Runs once per class, before any TvStart is made in its tests.
     */
    @BeforeClass
    public static void serve() throws Exception {
        TvStart.serve();
    }

    @Test
    public void launcherOpensSplashThenWelcomeWithoutAccount() {
        TvStart tv = new TvStart();
        assertEquals(SplashActivity.class, tv.launch().getClass());
        tv.settle(4000);
        assertEquals(AuthActivity.class, tv.front().getClass());
        assertTrue(((FragmentActivity) tv.front()).getSupportFragmentManager()
                .findFragmentById(R.id.content_container) instanceof WelcomeFragment);
    }

    @Test
    public void backOnTheSplashLeavesTheApp() {
        TvStart tv = new TvStart();
        Activity splash = tv.launch();
        // BACK comes before the splash's wait ends, then the same 4 seconds that take a signed-out
        // start to the welcome screen in the other test.
        tv.steps("BACK wait:4000");
        assertNull(tv.front());
        // Android would open what the closed splash starts, though the host follows only what is open
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
