/*
 * Signs an account in by remote keys and checks that the TV reached HomeActivity, then stops
 * ApiServer and starts the app a second time. With the account kept from the first run and the API
 * unreachable, the second start must show NoSignalFragment in the content container.
 */
package com.mimenix.cltv.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mimenix.cltv.R;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.host.TvStart;
import com.mimenix.server.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A signed-in TV that starts while the servers can't be reached shows the no-signal screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class NoSignalFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        TvStart.serve();
    }

    private static Fragment content(TvStart tv) {
        return ((FragmentActivity) tv.front()).getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    @Test
    public void noServerShowsNoSignal() throws Exception {
        TvStart tv = new TvStart();
        tv.launch();
        // Welcome, Login, the number 0900000001, Next, then the password 123456 and Next; the 5
        // seconds let sign-in finish and home open.
        tv.steps("wait:4000 DOWN CENTER 0 9 0 0 0 0 0 0 0 1 DOWN DOWN CENTER 1 2 3 4 5 6 DOWN CENTER wait:5000");
        assertEquals(HomeActivity.class, tv.front().getClass());

        // The API is stopped only after the first start has succeeded, so only the second start
        // meets the missing server.
        ApiServer.stop();
        TvStart again = new TvStart();
        again.launch();
        again.settle(5000);
        assertTrue(content(again) instanceof NoSignalFragment);
    }
}
