package com.mimenix.cltv.live.player.drm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.host.TvStart;
import com.mimenix.cltv.live.player.LiveTvPlayerActivity;
import com.mimenix.cltv.model.Type;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.waring.PaymentExpiredOrCancelWaringActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Live TV: the player opens with the intent the main menu builds for a channel, zaps by
 * channel number, and a channel that needs a package leads to the payment-expired screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class LiveTvPlayerFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        TvStart.serve();
    }

    private final TvStart tv = new TvStart();

    /** Opens the player on channel 1 as MainMenuFragment does, and lets the first answers arrive. */
    private Activity play() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // A new process remembers no channel (the player prefers the remembered one over the card).
        MemoryShared.getDefault().setIdCurrentLiveChannel(0);
        Card liveTvCard = new Card();
        liveTvCard.setId(1);
        liveTvCard.setDataType(Type.LIVE_CHANNEL);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTvPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", liveTvCard);
        intent.putExtras(bundle);
        Activity activity = Robolectric.buildActivity(LiveTvPlayerActivity.class, intent).setup().get();
        // The controls shown on opening hide again before digits are taken as a channel number.
        tv.settle(7000);
        return activity;
    }

    private void press(Activity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void digitZapsToTheFreeChannelWithThatNumber() {
        Activity activity = play();
        press(activity, KeyEvent.KEYCODE_2);
        tv.settle(4000);
        assertEquals(2, MemoryShared.getDefault().getCurrentChannel().getId());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void channelNeedingAPackageOpensThePaymentExpiredScreen() {
        Activity activity = play();
        press(activity, KeyEvent.KEYCODE_3);
        tv.settle(4000);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PaymentExpiredOrCancelWaringActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("COME_FROM_LIVE", false));
    }

    @Test
    public void numberOfNoChannelKeepsTheChannelPlaying() {
        Activity activity = play();
        press(activity, KeyEvent.KEYCODE_9);
        press(activity, KeyEvent.KEYCODE_9);
        tv.settle(4000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, MemoryShared.getDefault().getCurrentChannel().getId());
    }
}
