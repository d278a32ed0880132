package com.mimenix.cltv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mimenix.cltv.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The test player screen in the app's frame (BaseLearnBackActivity), and that frame's idle
 * screensaver: it comes after seven minutes without a key and a key sends it away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class TestPlayerActivityTest {

    @Test
    public void idleScreensaverComesAfterSevenMinutesAndAKeyEndsIt() {
        // Minutes of device time pass here with no frames drawn; the screensaver runs on handler timers.
        ShadowChoreographer.setPaused(true);
        TestPlayerActivity activity = Robolectric.buildActivity(TestPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestPlayerActivity.class)).setup().get();
        ViewGroup content = activity.findViewById(R.id.vega_content);
        assertEquals(1, content.getChildCount());
        View saver = activity.findViewById(R.id.viewScreenSaver);
        assertNotNull(saver);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(7).minusSeconds(1));
        assertEquals(View.GONE, saver.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(View.VISIBLE, saver.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivScreenSaverLogo).getVisibility());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(View.GONE, saver.getVisibility());
    }
}
