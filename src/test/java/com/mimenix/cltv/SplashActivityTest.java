package com.mimenix.cltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.mimenix.cltv.auth.AuthActivity;
import com.mimenix.cltv.auth.WelcomeFragment;
import com.mimenix.cltv.host.TvStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 1, the start: launcher, splash, then the sign-in screen for a device with no account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SplashActivityTest {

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
}
