/*
 * Signs in account 0900000011, waits for home, then presses CENTER on the dialog home shows. The
 * front screen must be WebViewByUrlActivity, and its WebView's last loaded URL must be the
 * cltv.web.url system property with khuyen-mai appended.
 */
package com.mimenix.cltv.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.host.TvStart;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An account whose sign-in carries a link campaign: home's campaign dialog opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class WebViewByUrlActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TvStart.serve();
    }

    @Test
    public void linkCampaignOpensItsPage() {
        TvStart tv = new TvStart();
        tv.launch();
        tv.steps("wait:4000 DOWN CENTER 0 9 0 0 0 0 0 0 1 1 DOWN DOWN CENTER 1 2 1 2 1 2 DOWN CENTER wait:5000 CENTER");
        assertEquals(WebViewByUrlActivity.class, tv.front().getClass());
        WebView page = tv.front().findViewById(R.id.webview);
        // The expected URL is built from the system property, so the check doesn't rest on a fixed
        // host.
        assertEquals(System.getProperty("cltv.web.url") + "khuyen-mai", shadowOf(page).getLastLoadedUrl());
    }
}
