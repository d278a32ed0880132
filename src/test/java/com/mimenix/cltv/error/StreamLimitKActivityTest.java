package com.mimenix.cltv.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.mimenix.cltv.R;
import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.host.TvStart;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The stream limit screen the live player opens on code 111 (with the extras it puts there):
 * every three minutes it asks the server's stream rule again and goes back to the channel once
 * the rule lets it play; a channel that needs a package keeps the screen up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class StreamLimitKActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TvStart.serve();
    }

    private static StreamLimitKActivity open(String channelId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreamLimitKActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("MESSAGE_ERROR", "Kenh dang duoc xem tren thiet bi khac");
        bundle.putString("CHANNEL_ID", channelId);
        bundle.putBoolean("COME_FROM_LIVE", true);
        intent.putExtras(bundle);
        return Robolectric.buildActivity(StreamLimitKActivity.class, intent).setup().get();
    }

    @Test
    public void freeChannelReopensAfterTheRuleCheck() {
        StreamLimitKActivity activity = open("1");
        assertEquals("Kenh dang duoc xem tren thiet bi khac", ((TextView) activity.findViewById(R.id.txt_content)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        TvStart.pass(1500);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveTvPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, ((Card) started.getSerializableExtra("BUNDER_CARD")).getId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void channelNeedingAPackageKeepsTheScreen() {
        StreamLimitKActivity activity = open("3");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        TvStart.pass(1500);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_go_home).performClick();
        // ButterKnife's click debounce is let go again, as the next frame would.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
